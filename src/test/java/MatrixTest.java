/*
 * Checks grids at the search limits: five-letter words must fit a 5x5 limit exactly, and words
 * holding hyphens must still cross and appear whole in the grid.
 */
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MatrixTest extends WindowTest {

	@Test
	public void wordsMayEndOnTheLastLineAndColumn() throws Exception {
		lines.setText("5");
		columns.setText("5");
		String shown = search("ABCDE FGCHI", "Fin !!!");
		assertTrue(shown, shown.contains("Taille : 5x5"));
		assertGridHolds(shown, "ABCDE FGCHI");
	}

	@Test
	public void hyphensPlacedBeforeACopyCanBeCrossed() throws Exception {
		lines.setText("7");
		columns.setText("7");
		String shown = search("A-B-C D-E F-G", "Fin !!!");
		assertTrue(shown, shown.contains("Taille : 3x5"));
		assertGridHolds(shown, "A-B-C D-E F-G");
	}
}
