import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/* Opens the program's window once, as CrossWords.main does, and drives it as a person would. */
abstract class WindowTest {
	static final String SIX = "MAISON SOLEIL LUNE ARBRE ETOILE NUAGE";
	static Frame frame;
	static CrossWords cross;
	static TextArea dict, results;
	static TextField lines, columns, steps, debug;
	static Checkbox iterative, log;
	static Label solutions, fails;

	@BeforeClass
	public static void open() throws Exception {
		// The window is static, so it is opened once and shared by every test class.
		if(frame != null)
			return;
		Thread main = new Thread(() -> CrossWords.main(new String[0]));
		// As a daemon, this thread does not keep the JVM alive after the tests.
		main.setDaemon(true);
		main.start();
		/* a Window counts as showing while it is being built: wait for its parts too */
		waitUntil(() -> Frame.getFrames().length > 0 && Frame.getFrames()[0].isShowing() && Frame.getFrames()[0].getComponentCount() > 0);
		frame = Frame.getFrames()[0];
		// The field "cross" is private, so it is read by reflection.
		java.lang.reflect.Field f = CrossWordsSearchFrame.class.getDeclaredField("cross");
		f.setAccessible(true);
		cross = (CrossWords)f.get(frame);
		// Fields are found by their position after a label, so this depends on the order the frame
		// adds them.
		dict = (TextArea)find("OPTIONS", 1);
		results = (TextArea)find("OPTIONS", 2);
		lines = (TextField)find("Nb lignes (recherche)", 1);
		columns = (TextField)find("Nb colonnes (recherche)", 1);
		steps = (TextField)find("Marches", 1);
		debug = (TextField)find("Debug (freq.)", 1);
		iterative = (Checkbox)find("Iteratif", 0);
		log = (Checkbox)find("Log", 0);
		solutions = (Label)find("Nb solutions : ", 1);
		fails = (Label)find("Nb echecs : ", 1);
	}

	@Before
	public void reset(){
		iterative.setState(false);
		log.setState(false);
		lines.setText("11");
		columns.setText("11");
		steps.setText("100");
		debug.setText("0");
	}

	/* The component 'offset' places after the label, button or box named 'name'. */
	static Component find(String name, int offset){
		Component[] all = frame.getComponents();
		for(int i = 0; i < all.length; i++){
			Component c = all[i];
			if(name.equals(c instanceof Label ? ((Label)c).getText() : c instanceof Button ? ((Button)c).getLabel()
					: c instanceof Checkbox ? ((Checkbox)c).getLabel() : null))
				return all[i+offset];
		}
		throw new AssertionError("no " + name);
	}

	static void press(String button){
		Component b = find(button, 0);
		// The event is handled later on the event thread, so callers must wait for its effect.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, button));
	}

	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while(!done.getAsBoolean()){
			if(System.currentTimeMillis() > end)
				fail("timed out; the window shows:\n" + (results == null ? "" : results.getText()));
			Thread.sleep(20);
		}
	}

	/* Presses 'button' and returns what the results area shows after, once it shows 'until'. */
	static String pressUntil(String button, String until) throws InterruptedException {
		// Only text added after the press is searched, so output from earlier runs cannot match.
		int mark = results.getText().length();
		press(button);
		waitUntil(() -> results.getText().indexOf(until, mark) >= 0);
		return results.getText().substring(mark);
	}

	/* Once the last search is over, searches for the words (separated by spaces) and returns what it shows, once it shows 'until'. */
	static String search(String words, String until) throws InterruptedException {
		// A live SearchAndPlace thread means a search is still running. Starting another would mix
		// their output.
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof SearchAndPlace));
		dict.setText(words.replace(' ', '\n'));
		return pressUntil("Demarrer", until);
	}

	/* Checks that the last grid shown holds each word along a line or a column. */
	static void assertGridHolds(String shown, String words){
		// The grid lies between the last "Nouveau resultat" and the last "Taille". Its rows start
		// after the first blank line.
		String grid = shown.substring(shown.lastIndexOf("Nouveau resultat"), shown.lastIndexOf("Taille"));
		String[] rows = grid.substring(grid.indexOf("\n\n") + 2).split("\n");
		String all = "";
		for(String row : rows)
			all = all + " " + row + " ";
		// Every row is assumed to be as wide as the first.
		for(int j = 0; j < rows[0].length(); j++){
			// Each column begins after a space, and the space added at the end closes the last
			// column.
			all = all + " ";
			for(String row : rows)
				all = all + row.charAt(j);
		}
		for(String w : words.split(" "))
			assertTrue(w + " not in\n" + grid, (all + " ").contains(" " + w + " "));
	}
}
