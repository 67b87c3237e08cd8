/**
 * Crops a finished Matrix to the rows and columns between its first and last lettered ones. It
 * stores each cell's display text row by row, and display adds the size and crossing count.
 */
class ResultMatrix{
	public int nbLines, nbColumns, nbInter;
	public String result;

	ResultMatrix(Matrix m){
		nbInter = m.nbIntersection();
		result = "";
		int minLine = m.firstNonEmptyLine();
		int minCol = m.firstNonEmptyColumn();
		int maxLine = m.lastNonEmptyLine(minLine);
		int maxCol = m.lastNonEmptyColumn(minCol);
		
		nbLines = maxLine-minLine+1;
		nbColumns = maxCol-minCol+1;

		int i, j;
		for(i = minLine; i <= maxLine; i++){
			for(j = minCol; j <= maxCol; j++){
				result = result + m.getCell(i, j).display();
			}
			result = result + '\n';
		}

	}

	public String display(){
		return result + "\nTaille : " + nbLines +"x"+ nbColumns +
		 "\nIntersections : " + nbInter + "\n\n";
	}
}
