/*
 * Drives the running window through the helpers of WindowTest, which set fields, press buttons and
 * wait until the results area shows some text. It then checks what the text, the grids and the two
 * counters report. Each test starts from the reset defaults: an 11x11 limit, steps "100", debug
 * "0", and both boxes unchecked. Tests change those fields before a search, so the order inside a
 * test matters.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CrossWordsWindowTest extends WindowTest {

	@Test
	public void windowShowsItsPartsAndButtons(){
		assertTrue(frame.isShowing());
		for(String name : new String[] {"DICTIONNAIRE", "RECHERCHE ET RESULTATS", "OPTIONS",
				"Effacer", "Ouvrir", "Enregistrer", "Demarrer", "Arreter"})
			find(name, 0);
	}

	@Test
	public void fixedSizeSearchShowsBetterGridsThenEnds() throws Exception {
		String shown = search(SIX, "Fin !!!");
		assertTrue(shown.contains("Demarrage de la recherche"));
		// Each grid is reported as its size and then its crossing count on the next line, so one
		// match reads one grid.
		Matcher m = Pattern.compile("Taille : (\\d+)x(\\d+)\nIntersections : (\\d+)").matcher(shown);
		int grids = 0, best = Integer.MAX_VALUE;
		while(m.find()){
			int l = Integer.parseInt(m.group(1)), c = Integer.parseInt(m.group(2)), inter = Integer.parseInt(m.group(3));
			// The bounds come from the 11x11 limit that reset sets; the 5 is the fewest crossings
			// any grid may show here.
			assertTrue(shown, l <= 11 && c <= 11 && inter >= 5);
			// The score falls as grids improve, so each score must be strictly below the last one:
			// for example, 11x11 with 5 crossings scores 121 - 1000 = -879, and the next grid must
			// score lower.
			assertTrue("each grid shown beats the one before", l * c - inter * 200 < best);
			best = l * c - inter * 200;
			grids++;
		}
		assertTrue(grids > 0);
		assertGridHolds(shown, SIX);
		assertEquals("0", fails.getText().trim());
		assertTrue("grids that are not better are counted", Integer.parseInt(solutions.getText().trim()) > 0);
	}

	@Test
	public void iterativeSearchGrowsFromLongestWordUntilStopped() throws Exception {
		iterative.setState(true);
		log.setState(true);
		String shown = search("ABCDE FGCHI", "matrice = 8x8");
		assertTrue(shown.contains("Recherche incrementale"));
		int five = shown.indexOf("matrice = 5x5");
		// The matrices must be tried in growing order, starting at 5x5, the length of the longest
		// word ABCDE.
		assertTrue(shown, five >= 0 && five < shown.indexOf("matrice = 6x6") && shown.indexOf("matrice = 6x6") < shown.indexOf("matrice = 7x7"));
		assertTrue(shown.contains("Nouveau resultat"));
		// The stop button must end the search with its own message, and the normal end message
		// must never appear after it.
		shown = pressUntil("Arreter", "Arret !");
		assertFalse(shown.contains("Fin !!!"));
	}

	@Test
	public void stepAsksOneMoreCrossingFromItsWordOn() throws Exception {
		// With steps "2" this pair of words gives no grid and one failure, while "3, 4" gives a
		// 5x5 grid, so a comma-separated list is accepted.
		steps.setText("2");
		String shown = search("ABCDE FGCHI", "Fin !!!");
		assertFalse(shown.contains("Nouveau resultat"));
		assertEquals("1", fails.getText().trim());
		steps.setText("3, 4");
		assertTrue(search("ABCDE FGCHI", "Fin !!!").contains("Taille : 5x5"));
	}

	@Test
	public void logTellsEachMatrixAndWhyASearchStops() throws Exception {
		assertFalse(search("ABCDE FGCHI", "Fin !!!").contains("mots a placer"));
		log.setState(true);
		assertTrue(search(SIX, "Fin !!!").contains("6 mots a placer, matrice = 11x11, 1 marches"));
		columns.setText("5");
		// Columns of 5 are narrower than the six-letter words, so the search stops before any
		// matrix is logged.
		String shown = search(SIX, "largeur inferieure au plus grand mot");
		assertFalse(shown.contains("mots a placer"));
	}

	@Test
	public void debugPrintsGridsThatAreNotTheBest() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured with autoflush so that anything printed is visible in the
		// buffer at once.
		System.setOut(new PrintStream(printed, true));
		try {
			search(SIX, "Fin !!!");
			// With debug "0" the search must print nothing to standard output.
			assertEquals("", printed.toString());
			debug.setText("1");
			search(SIX, "Fin !!!");
		} finally {
			// Restoring in finally keeps later tests printing normally even if an assertion fails.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Intersections : "));
	}

	@Test
	public void badInputIsRefusedAndStartsNoSearch() throws Exception {
		// Only text after this mark is counted, so output left by earlier tests is ignored.
		int mark = results.getText().length();
		search("MAI5ON", "Action impossible : le dictionnaire ne doit contenir que");
		// Steps separated by ";" or by a space are both refused.
		steps.setText("4;6");
		search("MAISON", "Action impossible : marches invalides !");
		steps.setText("4 6");
		search("MAISON", "Action impossible : marches invalides !");
		steps.setText("100");
		debug.setText("");
		search("MAISON", "Action impossible : debug invalide !");
		debug.setText("0");
		lines.setText("0");
		// Zero lines and a non-numeric column count get the same message.
		search("MAISON", "Action impossible : les valeurs doivent etre des entiers non nuls !");
		lines.setText("11");
		columns.setText("x");
		search("MAISON", "Action impossible : les valeurs doivent etre des entiers non nuls !");
		columns.setText("11");
		search("MAISON", "Fin !!!");
		// Splitting on the word yields one piece more than its occurrences, so a single start
		// leaves 2 pieces.
		assertEquals("only the last search starts", 1, results.getText().substring(mark).split("Demarrage").length - 1);
	}

	@Test
	public void eraseEmptiesTheDictionary() throws Exception {
		dict.setText("MAISON\nLUNE");
		press("Effacer");
		// The press is only posted to the event queue, so the field is polled until it empties.
		waitUntil(() -> dict.getText().isEmpty());
	}
}
