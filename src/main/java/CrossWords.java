/*
 * Runs the application's control loop, which connects the search frame to a background
 * SearchAndPlace thread through one shared request queue. The frame and the search thread call the
 * synchronized send, launch, stop and dict methods, which enqueue a Request, plus any data it
 * needs in a side queue, and then notify. start() sleeps in myWait, then drains the queue on its
 * own thread and dispatches each request by the current RUN or WAIT state. Each finished grid is
 * scored in analyzeResult, and the frame only shows a new one when it beats the best so far.
 */
import java.util.concurrent.ConcurrentLinkedQueue;

//
//CrossWords object
//
//control the main thread of this application
//
//
class CrossWords {
	// This class contains the "model" (main system) and handle its interface
		public enum Request {
			/**
			 * USER_ values come from the frame and SAP_ values come from the search thread; a
			 * request that the current state does not handle is polled and dropped.
			 */
			USER_STOP_SAP, USER_START_SAP, USER_LOAD_DICT, USER_SAVE_DICT,
			SAP_END_SEARCH, SAP_RESULT, SAP_FAIL, SAP_START,
			SAP_INSUFICIENT_SIZE, SAP_ITERATIVE, SAP_EMPTY_DICT
		}
		enum State {RUN, WAIT}
	// whether a search is currently running
		private State state = State.WAIT;
	private ConcurrentLinkedQueue<Request> requests = new ConcurrentLinkedQueue<Request>();
	private SearchAndPlace sap;
	/**
	 * A fresh queue is made for each search, so results left over from an earlier search are never
	 * analyzed.
	 */
	private ConcurrentLinkedQueue<ResultMatrix> results;
	private ResultMatrix best;
	private CrossWordsSearchFrame frame;
		private int fail = 0;
	private int nbSolutions = 0;
	private int nbL, nbC;
	private Dictionary dict;
	/**
	 * Holds one entry per queued SAP_START and is read in the same FIFO order, because sendStart
	 * adds the entry before the request inside one synchronized block.
	 */
	private ConcurrentLinkedQueue<SAPStartInformations> sapStart = new ConcurrentLinkedQueue<SAPStartInformations>();
	private SAPSearchParameters sapParams;
		private String directory, file;
		/**
		 * If non-zero, every debug-th solution that does not improve on the best is printed.
		 */
		private int debug;

	private CrossWords() {
				frame = new CrossWordsSearchFrame(this);
	}

	private void start() {
			frame.pack();
			frame.setVisible(true);
				boolean end = false;
			// end is never set, so the loop only stops through close(), which exits the process.
			while (!end) {
		try {
				this.myWait();
				while (!requests.isEmpty()) {
									switch (state) {
					case RUN:
						switch (requests.poll()) {
												case SAP_END_SEARCH:
							frame.displayEnd();
														state=State.WAIT;
							break;
						case SAP_RESULT:
							analyzeResult(results.poll());
							break;
						case SAP_FAIL:
							frame.displayFail(++fail);
							break;
												case USER_STOP_SAP:
							try {
								// Waits for the search thread to finish after halt() before the
								// pending start info is cleared and WAIT is entered.
								sap.join();
							} catch (InterruptedException e) {
							}
				sapStart.clear();
							frame.displayHalt();
														state=State.WAIT;
							break;
						case SAP_START:
							frame.displayStart(sapStart.poll());
							break;
												case SAP_ITERATIVE:
							frame.displayIterativeSearch();
							break;
						case SAP_INSUFICIENT_SIZE:
							frame.displayInsuficientSize();
														state=State.WAIT;
							break;
						case SAP_EMPTY_DICT:
							frame.displayEmptyDictionary();
														state=State.WAIT;
							break;
								case USER_LOAD_DICT:
														loadDict();
								break;
								case USER_SAVE_DICT:
														saveDict();
								break;
						default:
						}
						break;
						   case WAIT:
							switch (requests.poll()) {
								case USER_LOAD_DICT:
														loadDict();
								break;
								case USER_SAVE_DICT:
														saveDict();
								break;
												case USER_START_SAP:
							best=null;
							nbSolutions = 0;
														fail=0;
							results = new ConcurrentLinkedQueue<ResultMatrix>();
							sap = new SearchAndPlace(sapParams,this);
														// The state becomes RUN before the thread starts, so
														// the first events it posts are handled by the RUN
														// branch.
														state=State.RUN;
							frame.displayBegin();
														sap.start();
								break;
												default:
						}
						break;
					default:
				}
			}
		} catch (Exception e){
					StackTraceElement[ ] s = e.getStackTrace( );
					String error = e.toString();
								for (int i = 0; i < s.length; ++i) {
										error=error+"\n"+s[i];
								}
					frame.displayError(error);
			}
		}
	}

		private void loadDict() {
				// The path is plain concatenation, so directory must carry its own trailing
				// separator.
				frame.displayDict(Dictionary.loadDictionary(directory+file));
				frame.displayLoadOK();
		}

		private void saveDict() {
				dict.saveDictionary(directory+file);
				frame.displaySaveOK();
		}

		private synchronized void myWait() {
		try {
			// The check and the wait hold the same monitor as every sender, so a notify cannot
			// slip in between them and be lost.
			if (requests.isEmpty())
			this.wait();
		} catch (InterruptedException e) {
		}
	}

		public synchronized void sendStart(SAPStartInformations inf) {
		sapStart.add(inf);
		requests.add(Request.SAP_START);
		this.notify();
	}

		public synchronized void sendResult(ResultMatrix res) {
		results.add(res);
		requests.add(Request.SAP_RESULT);
		this.notify();
	}

		public synchronized void sendFail() {
		requests.add(Request.SAP_FAIL);
		this.notify();
	}

		public synchronized void sendIterative() {
		requests.add(Request.SAP_ITERATIVE);
		this.notify();
	}

		public synchronized void sendEmptyDictionary() {
		requests.add(Request.SAP_EMPTY_DICT);
		this.notify();
	}

		public synchronized void sendInsuficientSize() {
		requests.add(Request.SAP_INSUFICIENT_SIZE);
		this.notify();
	}

		public synchronized void sendSAPEnd() {
		requests.add(Request.SAP_END_SEARCH);
		this.notify();
	}

		public synchronized void launch(int nbl,int nbc, int deb, String[] dico, int[] steps, boolean iterative) {
		debug=deb;
		sapParams = new SAPSearchParameters(new Dictionary(dico).getArray(), nbl, nbc, steps, iterative);
		requests.add(Request.USER_START_SAP);
		this.notify();
	}

		public synchronized void stop() {
		sap.halt();
		requests.add(Request.USER_STOP_SAP);
		// Pending search events such as results or failures are dropped, so nothing from the
		// halted search is shown after the stop.
		requests.removeIf(r -> r != Request.USER_STOP_SAP && r != Request.USER_LOAD_DICT && r != Request.USER_SAVE_DICT); // never empty: the main loop may be polling
		this.notify();
	}

		public synchronized void loadDict(String dir, String f) {
				directory=dir;
				file=f;
		requests.add(Request.USER_LOAD_DICT);
		this.notify();
	}

		public synchronized void saveDict(String dir, String fil, String[] words) {
				dict = new Dictionary(words);
				directory=dir;
				file=fil;
		requests.add(Request.USER_SAVE_DICT);
		this.notify();
	}

		public void close() {
				System.exit(0);    // ends the application
		}

	private void analyzeResult(ResultMatrix res) {
		frame.displaySolNb(++nbSolutions);
		if (best == null) {
			best = res;
						frame.displayResult(best);
		} else {
						int sizeBest = best.nbLines * best.nbColumns;
			int sizeNew = res.nbLines * res.nbColumns;

			// Lower area minus 200 per intersection wins. Example: best 10x10 with 3 intersections
			// scores -500; a new 12x10 with 4 scores -680 and replaces it. Ties keep the old one.
			if (sizeNew - res.nbInter * 200 < sizeBest - best.nbInter * 200) {
				best = res;
								frame.displayResult(best);
							} else {
								if (debug!=0 && nbSolutions % debug == 0) {
										System.out.println(res.display());
								}
			}
				}
	}

	public static void main(String[] args) {
		new CrossWords().start();
	}
}
