/*
 * Checks file loading and saving through CrossWords.loadDict and saveDict in a temporary folder,
 * and how the dictionary field's blank lines and empty content reach a search. The folder path is
 * passed with a trailing separator, and the file name is passed separately. Loading and saving
 * report through the results area, so each test waits for its message after a mark.
 */
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DictionaryTest extends WindowTest {
	/**
	 * Gives each test a fresh folder that is deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void openFillsTheFieldWithWordsOfTwoOrMoreLetters() throws Exception {
		File f = folder.newFile("mots.txt");
		// The one-letter word and the blank line must be dropped, while case is kept.
		Files.write(f.toPath(), Arrays.asList("maison", "x", "", "Lune"));
		int mark = results.getText().length();
		cross.loadDict(folder.getRoot() + File.separator, "mots.txt");
		waitUntil(() -> results.getText().indexOf("Chargement du dictionnaire effectue", mark) >= 0);
		assertEquals("maison\nLune\n", dict.getText());
	}

	@Test
	public void aFileThatCannotBeOpenedIsShownAndTheWindowGoesOn() throws Exception {
		dict.setText("MAISON\nLUNE");
		int mark = results.getText().length();
		cross.loadDict(folder.getRoot() + File.separator, "absent.txt");
		waitUntil(() -> results.getText().indexOf("Error !!!", mark) >= 0);
		assertFalse(results.getText().substring(mark).contains("Chargement du dictionnaire effectue"));
		// A missing file must leave the field untouched, and the next search must still finish.
		assertEquals("MAISON\nLUNE", dict.getText());
		search("MAISON LUNE", "Fin !!!");
	}

	@Test
	public void saveWritesTheFieldsWordsOneALine() throws Exception {
		dict.setText("MAISON\n\nlune");
		// The private word reader is reached by reflection so that saving gets the same words a
		// search would.
		Method words = CrossWordsSearchFrame.class.getDeclaredMethod("getDictionary");
		words.setAccessible(true);
		int mark = results.getText().length();
		cross.saveDict(folder.getRoot() + File.separator, "mots.txt", (String[])words.invoke(frame));
		waitUntil(() -> results.getText().indexOf("Enregistrement du dictionnaire effectue", mark) >= 0);
		// The blank line is skipped, and lowercase words are written as typed.
		assertEquals(Arrays.asList("MAISON", "lune"), Files.readAllLines(new File(folder.getRoot(), "mots.txt").toPath()));
	}

	@Test
	public void emptyFieldIsAnEmptyDictionaryInBothModes() throws Exception {
		log.setState(true);
		// Both the plain and the iterative mode must report the empty dictionary without showing a
		// result.
		assertFalse(search("", "dictionnaire vide").contains("Nouveau resultat"));
		iterative.setState(true);
		assertFalse(search("", "dictionnaire vide").contains("Nouveau resultat"));
	}

	@Test
	public void emptyLineIsNotAWord() throws Exception {
		log.setState(true);
		lines.setText("9");
		columns.setText("9");
		// The double space becomes an empty line between the words, and the log must still count
		// only 2 words.
		String shown = search("ABCDE  FGCHI", "Fin !!!");
		assertTrue(shown.contains("2 mots a placer"));
		assertTrue(shown.contains("Taille : 5x5"));
	}
}
