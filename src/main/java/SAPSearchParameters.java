/**
 * Bundles a search's dictionary, grid size, step thresholds and iterative flag.
 */
class SAPSearchParameters{
	public String[] dict;
	public int nbLines, nbColumns, steps[];
	public boolean iterative;

	SAPSearchParameters(String[] dict, int nbLines, int nbColumns, int[] steps, boolean iterative){
		this.dict = dict;
		this.nbLines = nbLines;
		this.nbColumns = nbColumns;
		this.steps = steps;
		this.iterative = iterative;
	}

	/**
	 * Copies references, so dict and steps are shared while the size fields stay independent.
	 */
	SAPSearchParameters(SAPSearchParameters srh){
		this.dict = srh.dict;
		this.nbLines = srh.nbLines;
		this.nbColumns = srh.nbColumns;
		this.steps = srh.steps;
		this.iterative = srh.iterative;
	}
}
