/*
 * Holds a crossword grid of Cell objects and places words into it. check tests whether a word can
 * cross an existing letter at a given position and orientation. put then writes the word, blocks
 * the cells just before and after it, and passes recorded crossings to interBlock. letterVect,
 * passed to each Cell.add, groups cells by letter, and getLetterVector returns those groups. copy
 * rebuilds that grouping so a branch can be changed without touching its parent.
 */
import java.util.Vector;

class Matrix {
	private int nbLines, nbColumns;
	private Cell[][] matrix;
	/**
	 * Twenty-seven buckets: 0 to 25 for 'A' to 'Z' and 26 for '-', as mapped in getLetterVector.
	 */
	private Vector<Vector<Cell>> letterVect;
	/**
	 * Crossings recorded through intersectionBlock; put resets it first and processes it at its
	 * end.
	 */
	private Vector<Pair<Integer, Integer>> interVect;
	private int nbIntersection = 0;

	Matrix(int nbLines, int nbColumns){
		this.nbLines = nbLines;
		this.nbColumns = nbColumns;

		matrix = new Cell[this.nbLines][this.nbColumns];
		int i, j;
		for(i = 0; i < this.nbLines; i++){
			for(j = 0; j < this.nbColumns; j++){
				matrix[i][j] = new Cell(i, j, this);
			}
		}
		letterVect = new Vector<Vector<Cell>>();
		for(i = 0; i < 26+1; i++){
			letterVect.add(new Vector<Cell>());
		}
	}
	/* Special copy method */
	public Matrix copy(){
		Matrix cp = new Matrix(nbLines, nbColumns);

		cp.nbIntersection = nbIntersection;

		int i, j;
		for(i = 0; i < nbLines; i++){
			for(j = 0; j < nbColumns; j++){
				// Replaces the fresh cells built by the constructor with copies owned by cp.
				cp.matrix[i][j] = new Cell(matrix[i][j], cp); // Constructor by copy
			}
		}

		Cell c;

		// Rebuilds each bucket by coordinates so the copy's buckets point at its own cells.
		for(i = 0; i < 26+1; i++){
			for(j = 0; j < letterVect.elementAt(i).size(); j++){
				c = letterVect.elementAt(i).elementAt(j);
				cp.letterVect.elementAt(i).add(cp.matrix[c.getLine()][c.getCol()]);
			}
		}

		return cp;
	}

	private boolean checkPosition(int i, int j){
		return (i >= 0 && j >= 0 && i < nbLines && j < nbColumns);
	}

	/**
	 * letter is the index in s of the character meant for (i, j). For s = "CAT", letter = 1,
	 * horizontal at (4, 6), the cell before is (4, 4), the word spans columns 5 to 7 and the cell
	 * after is (4, 8). Both ends must be on the grid, each cell must match its character, and the
	 * cells before and after must not hold letters.
	 */
	public boolean check(int i, int j, Cell.Orientation o, String s, int letter){
		Pair<Integer, Integer> current = new Pair<Integer, Integer>(i, j);
		/* shifting so that the first letter is on the selected cell */
		shift(current, o, -letter-1);
		/* check for another word before */
		if(checkPosition(current.fst(), current.snd()) && matrix[current.fst()][current.snd()].isLetter()){	
			return false;
		}
		shift(current, o, 1);
		/* checking for the space before */
		if(!checkPosition(current.fst(), current.snd())){
			return false;
		}
		shift(current, o, s.length()-1);
		/* checking for the space after */
		if(!checkPosition(current.fst(), current.snd())){
			return false;
		}
		shift(current, o, -s.length()+1);

		/* checking each letter */
		int idx;
		for(idx = 0; idx < s.length(); idx++){
			if(!matrix[current.fst()][current.snd()].match(s.charAt(idx), o)){
				return false;
			}
			shift(current, o, 1);
		}

		/* checking that no more letters follow */
		if(checkPosition(current.fst(), current.snd()) && matrix[current.fst()][current.snd()].isLetter()){
			return false;
		}
		return true;
	}

	/**
	 * Moves pair in place: HORIZONTAL changes the column, VERTICAL the line.
	 */
	private void shift(Pair<Integer, Integer> pair, Cell.Orientation o, int val){
		switch(o){
			case HORIZONTAL:
				pair.setSnd(val+pair.snd());
				break;
			case VERTICAL:
				pair.setFst(val+pair.fst());
				break;
		}
	}


	/**
	 * Writes s with no test, so it expects a true check with the same arguments first.
	 */
	public void put(int i, int j, Cell.Orientation o, String s, int letter){
		/* Resetting the intersectionVect */
		interVect = new Vector<Pair<Integer, Integer>>();
		/* shifting so that the first letter is on the selected cell */
		Pair<Integer, Integer> current = new Pair<Integer, Integer>(i,j);
		int idx;

		/* blocking the cell before the word */
		shift(current, o, -letter-1);
		if(checkPosition(current.fst(), current.snd()))
			matrix[current.fst()][current.snd()].block();
		shift(current, o, 1);

		/* placing the word */
		for(idx = 0; idx < s.length(); idx++){
			matrix[current.fst()][current.snd()].add(s.charAt(idx), o, letterVect);
			shift(current, o, 1);
		}

		/* blocking the cell after the word */
		if(checkPosition(current.fst(), current.snd()))
			matrix[current.fst()][current.snd()].block();

		/* blocking the intersections */
		for(Pair<Integer, Integer>p : interVect){
			interBlock(p.fst(), p.snd());
			nbIntersection++;
		}
	}

	public void intersectionBlock(int i, int j){
		interVect.add(new Pair<Integer, Integer>(i, j));
	}

	/**
	 * Blocks a diagonal neighbour when both cells beside it and next to (i, j) hold letters. The
	 * diagonal's bounds test also covers those two cells.
	 */
	public void interBlock(int i, int j){
		if(checkPosition(i+1, j-1) && matrix[i][j-1].isLetter() && matrix[i+1][j].isLetter()) /* BL */
			matrix[i+1][j-1].block();
		if(checkPosition(i+1, j+1) && matrix[i+1][j].isLetter() && matrix[i][j+1].isLetter()) /* BR */
			matrix[i+1][j+1].block();
		if(checkPosition(i-1, j+1) && matrix[i][j+1].isLetter() && matrix[i-1][j].isLetter()) /* TR */
			matrix[i-1][j+1].block();
		if(checkPosition(i-1, j-1) && matrix[i-1][j].isLetter() && matrix[i][j-1].isLetter()) /* TL */
			matrix[i-1][j-1].block();
	}

	public Vector<Cell> getLetterVector(char c){
		if(c == '-')
			return letterVect.elementAt(26);
		return letterVect.elementAt(c-'A');
	}

	public int firstNonEmptyLine(){
		int i = 0;
		while(i < nbLines && isEmptyLine(i))
			i++;
		return i;
	}

	public int lastNonEmptyLine(int firstNonEmpty){
		int ln = firstNonEmpty;
		while(ln < nbLines && !isEmptyLine(ln))
			ln++;
		return ln-1;
	}

	private boolean isEmptyLine(int l){
		int j = 0;
		while(j < nbColumns && !matrix[l][j].isLetter())
			j++;
		return j == nbColumns;
	}

	public int firstNonEmptyColumn(){
		int j = 0;
		while(j < nbColumns && isEmptyColumn(j))
			j++;
		return j;
	}

	public int lastNonEmptyColumn(int firstNonEmpty){
		int col = firstNonEmpty;
		while(col < nbColumns && !isEmptyColumn(col))
			col++;
		return col-1;
	}

	private boolean isEmptyColumn(int c){
		int i = 0;
		while(i < nbLines && !matrix[i][c].isLetter())
			i++;
		return i == nbLines;
	}

	public int nbIntersection(){
		return nbIntersection;
	}

	public Cell getCell(int i, int j){
		return matrix[i][j];
	}

	public int nbLines(){
		return nbLines;
	}

	public int nbColumns(){
		return nbColumns;
	}

	/**
	 * Column headers are the index modulo 10, and row labels are 'A' plus the index modulo 26, so
	 * they repeat on large grids.
	 */
	public String displayResult(){
		String str = " |";

		int i, j;
		for(i = 0; i < nbColumns; i++)
			str = str + i%10;
		str = str + "\n-+";
		for(i = 0; i < nbColumns; i++)
			str = str + "-";
		for(i = 0; i < nbLines; i++){
			str = str + "\n" + (char)('A' + (i%26)) + "|";
			for(j = 0; j < nbColumns; j++){
				str = str + matrix[i][j];
			}
		}

		str = str + "\n";
		return str;
	}

}
