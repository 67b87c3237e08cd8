/*
 * Runs a backtracking crossword search on its own thread and reports to a CrossWords object. run
 * makes one fixed-size attempt, or in iterative mode tries square grids growing from the first
 * word's length until halt. Each attempt centers the first word. place then adds the other words
 * depth-first, each crossing a letter already placed.
 */
import java.util.Vector;

class SearchAndPlace extends Thread{
	private CrossWords cross;
	private volatile boolean stop = false;
	private SAPSearchParameters params;

	SearchAndPlace(SAPSearchParameters srh, CrossWords cross){
		this.cross = cross;	
		params = new SAPSearchParameters(srh);
	}

	private void startSAP(){
		int x, y;
		String firstWord = params.dict[0]; // Has at least one element since we checked in run
		/* Checking the first string */
		if(firstWord.length() <= params.nbColumns){
			cross.sendStart(new SAPStartInformations(params.dict.length, params.nbLines, params.nbColumns, params.steps.length));
			y = (params.nbLines)/2;
			// With 10 columns and a length-4 word, x = 3, spanning columns 3 to 6.
			x = (params.nbColumns)/2 - (firstWord.length()/2);
			Matrix m = new Matrix(params.nbLines, params.nbColumns);
			m.put(y, x, Cell.Orientation.HORIZONTAL, firstWord, 0);
			place(1, m);
		}
		else{
			cross.sendInsuficientSize();
		}
	}

	private void place(int idx, Matrix m){
		if(!stop){
			if(idx == params.dict.length){ /* Result */
				cross.sendResult(new ResultMatrix(m));
			}
			else{
				String s = params.dict[idx];
				for(int k = 0; k < s.length() && !stop; k++){
					char c = s.charAt(k);
					Vector<Cell> vect = m.getLetterVector(c);
					for(int idv = 0; idv < vect.size() && !stop; idv++){
						Cell currentCell = vect.elementAt(idv);
						Cell.Orientation or;
						/* Check if place is available */
						if(currentCell.getOrientation() == Cell.Orientation.HORIZONTAL)
							or = Cell.Orientation.VERTICAL;
						else
							or = Cell.Orientation.HORIZONTAL;
						if(m.check(currentCell.getLine(), currentCell.getCol(), or, s, k)){
							// Each candidate works on a copy, so m stays intact for the next one.
							Matrix nm = m.copy();
							nm.put(currentCell.getLine(), currentCell.getCol(), or, s, k);
							// With steps {3, 5} and idx = 4, stepOf(5) is 2, so at least 6
							// crossings are needed.
							if(nm.nbIntersection() >= idx + stepOf(idx+1))
								place(idx+1, nm);
							else
								cross.sendFail();
						}
					}
				}


			}
		}
	}

	/* Getting the step for the stage to go to */
	private int stepOf(int stage){
		// Counts the leading thresholds that are not above stage.
		int i, p = 0;
		for(i = 0; i < params.steps.length; i++){
			if(stage < params.steps[i])
				break;
			p++;
		}
		return p;
	}

	public void halt(){
		// stop is volatile so the search thread sees this write, and each loop checks it to
		// unwind.
		this.stop = true;
	}

	@Override
	public void run(){
		if(params.dict.length > 0){
			String firstWord = params.dict[0]; // Has at least one element since we checked before
			if(!params.iterative){
				startSAP();
			}
			else{
				cross.sendIterative();
				int size = firstWord.length();
				while(!stop){
					params.nbLines = size;
					params.nbColumns = size;
					startSAP();
					size++;
				}
			}
		}
		else{
			cross.sendEmptyDictionary();
		}
		cross.sendSAPEnd(); // Send the end of the placing operations
	}
}
