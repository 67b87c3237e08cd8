import java.util.Vector;

//
//Cell object
//
//telling what is exactly written into
//
//
class Cell {
	// this cell information (orientation, type, letter...)
		private enum Cells {
			EMPTY, BLACK, SIMPLE_LETTER, INTERSECT_LETTER
		}
public	enum Orientation {
			HORIZONTAL, VERTICAL
	}
	
	private Matrix matrix;                         // link to the matrix that owns the cell
	private Orientation orient;                    // if the cell is a letter, the orientation
	private Cells state;                           // cell type
	private int line;                              // the cell line
	private int col;                               // the cell column
	private char letter;                           // the letter

	public Cell(int l, int c, Matrix matrix) {
		this.matrix = matrix;
		line = l;
		col = c;
		state = Cells.EMPTY;
	}

	public Cell(Cell c, Matrix mat) {
		matrix = mat;
		line = c.line;
		col = c.col;
		state = c.state;
		orient = c.orient;
		letter = c.letter;
	}

	public boolean isBlack() {
		return state == Cells.BLACK;
	}

	public boolean isLetter() {
		return state == Cells.SIMPLE_LETTER || state == Cells.INTERSECT_LETTER;
	}

	public boolean isIntersect() {
		return state == Cells.INTERSECT_LETTER;
	}

	/**
	 * A letter cell accepts only the same letter written in the other orientation. An empty cell
	 * accepts anything, and black and intersection cells accept nothing.
	 */
	public boolean match(char c, Orientation o) {
		return (state == Cells.SIMPLE_LETTER && orient != o && c == letter)
				|| state == Cells.EMPTY;
	}

	public void block() {
		if (state == Cells.EMPTY) {
			state = Cells.BLACK;
		}
	}

	/**
	 * Call this only after match() agrees, because the removal below uses c, which must equal the
	 * stored letter. Buckets map 'A'..'Z' to 0..25 and '-' to 26, so 'C' goes to bucket 2.
	 */
	public void add(char c, Orientation o, Vector<Vector<Cell>> dico) {
		switch (state) {
		case BLACK:
		case INTERSECT_LETTER: // cannot write more letters...
			throw new RuntimeException("Cell.add(): don't match");
		case EMPTY:
			state = Cells.SIMPLE_LETTER;
			letter = c;
			orient = o;
			dico.elementAt(c=='-'?26:c-'A').add(this);
			break;// writes the letter and remember it the position
		// A crossed cell cannot take another word, so it leaves its letter bucket.
		case SIMPLE_LETTER: // writes the intersecting letter
			state = Cells.INTERSECT_LETTER;
			matrix.intersectionBlock(line,col);
			dico.elementAt(c=='-'?26:c-'A').remove(this);
		}
	}

	int getLine() {
		return line;
	}

	int getCol() {
		return col;
	}
	Orientation getOrientation() {
		return orient;
	}
	public String display() {
		switch (state) {
		case BLACK:
			return " ";
		case EMPTY:
			return " ";
		default:
			return "" + letter;
		}
	}

	public String toString() {
		switch (state) {
		case BLACK:
			return "#";
		case EMPTY:
			return " ";
		default:
			return "" + letter;
		}
	}
}
