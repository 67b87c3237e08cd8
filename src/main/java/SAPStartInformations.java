/**
 * Carries the dictionary length, grid size and step count sent when an attempt starts.
 */
class SAPStartInformations{
	public int dictionaryLength, nbLines, nbColumns, nbSteps;

	SAPStartInformations(int dictionaryLength, int nbLines, int nbColumns, int nbSteps){
		this.dictionaryLength = dictionaryLength;
		this.nbLines = nbLines;
		this.nbColumns = nbColumns;
		this.nbSteps = nbSteps;
	}
}
