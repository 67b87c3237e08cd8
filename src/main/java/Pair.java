/**
 * Holds two values of independent types that the setters can replace after construction.
 */
class Pair<A, B> {
	private A fst;
	private B snd;

	Pair(A fst, B snd){
		this.fst = fst;
		this.snd = snd;
	}

	public A fst(){
		return fst;
	}

	public B snd(){
		return snd;
	}

	public void setFst(A fst){
		this.fst = fst;
	}

	public void setSnd(B snd){
		this.snd = snd;
	}
}
