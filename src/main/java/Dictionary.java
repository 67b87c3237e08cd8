/*
 * Holds a list of words and hands them out in the order the crossword search consumes them:
 * uppercased, longest first, shuffled within each length. The words are stored unchanged in a
 * Vector. Each call to iterator builds a fresh DictIterator with a new random order, and getArray
 * copies one such pass into an array. Static loadDictionary and instance saveDictionary read and
 * write text files with one word per line, while toString lists the stored words in their original
 * order and case.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

/**
 * Représente une collection de mots, associée à une permutation adaptée
 * à l'algorithme de recherche de grilles de mots croisés.
 *
 * Les mots sont parcourus par longueur décroissante : d'abord les mots
 * de longueur maximale dans un ordre aléatoire, puis, lorsqu'ils sont
 * épuisés, ceux de la longueur inférieure immédiate, etc ...
 */
class Dictionary extends AbstractCollection<String> {
    
    /**
     * Stored in insertion order and original case; only the iterator uppercases and reorders the
     * words.
     */
    private Vector<String> dict;

    Dictionary() {
        super();
        this.dict = new Vector<String>();  
    }

    Dictionary( Collection<String> dict ) {
        super();
        this.dict = new Vector<String>( dict );
    }

    Dictionary( String[] dict ) {
	super();
	this.dict = new Vector<String>();
	// Empty strings are skipped, so blank entries from split text do not become words.
	for ( int i=0; i<dict.length; ++ i ) {
	    if ( dict[i].length() > 0 )
	    this.dict.add( dict[i] );
	}
    }

    public static Vector<String> loadDictionary( String filename ) {

        final Vector<String> newDict = new Vector<String>();

        try {
            final BufferedReader buff = new BufferedReader( new FileReader( new File( filename ) ) );
            String line = buff.readLine();

            while ( line != null ) {
                // Only lines longer than one character are kept, so blank and single-letter lines
                // are dropped.
                if ( line.length() > 1 ) {
                    newDict.add( line );
                }
                line = buff.readLine();
            }

            buff.close();
        } catch ( IOException x ) {
            // The IOException is printed and rethrown unchecked, so callers see a
            // RuntimeException.
            x.printStackTrace();
            throw new RuntimeException( x );
        }

        return newDict;
    }

    public void saveDictionary( String filename ) {

        try {
            File f = new File( filename );
            // The existing file is deleted first. Each stored word is then written on its own line
            // in stored order and case, not in iterator order.
            f.delete();
            PrintWriter w = new PrintWriter( f );
            
            for ( final Object o : this.dict ) {
                w.println( o );
            }
            
            w.flush();
            w.close();
        } catch ( IOException x ) {
            x.printStackTrace();
            throw new RuntimeException( x );
        }

    }

    @Override
    public int size() {
        return this.dict.size();
    }

    public String[] getArray() {
        // Sized from the stored count, which equals the number of words one iterator pass yields;
        // the result is uppercased and in a new random order on each call.
        String s[] = new String[ this.dict.size() ];
	Iterator<String> it = this.iterator();
        for ( int i=0; it.hasNext(); ++ i ) {
            s[ i ] = it.next();
        }
        return s;
    }

    @Override
    public Iterator<String> iterator() {
        return new DictIterator();
    }


    /**
     * Itérateur sur le dictionnaire associé à une permutation,
     * prenant d'abord les mots de plus grande longueur en ordre 
     * aléatoire, puis, dans l'ordre aléatoire, ceux de la longueur
     * inférieure immédiate, etc ...
     */
    class DictIterator implements Iterator<String> {
        
        private String[] array;    
        private int iteratorIndex = 0;

        DictIterator() {
            int rang;
            // Working copy of the word lengths; a taken word is marked -1 so later passes skip it.
            int lengths[] = new int[ dict.size() ];

            for ( int i=0; i<lengths.length; ++ i ) {
                lengths[i] = dict.elementAt(i).length();
            }


            this.array = new String[ dict.size() ];
            int cdeb = 0;
            Random r = new Random();

            // Each pass takes every remaining word of the largest remaining length, so the loop
            // runs once per distinct length. Example: AB, ABC, XYZ, A give lengths 2, 3, 3, 1; the
            // first pass fills slots 0 and 1 with ABC and XYZ in random order, then AB fills slot
            // 2, then A fills slot 3.
            while ( cdeb < this.array.length ) {
                
                int maxLength = 0;
                Vector<String> vec;
                    
                for ( int i=0; i<this.array.length; ++ i ) {
                    if ( lengths[i] > maxLength ) {
                        maxLength = lengths[i];
                    }
                }

                vec = new Vector<String>();

                // words already taken are marked with -1
                for ( int i=0; i<this.array.length; ++ i ) {
                    if ( lengths[i] == maxLength )
                    {
	                vec.add( dict.elementAt( i ) );
	                lengths[i] = -1;
	   	    }
                }


                // Draws without replacement: a random index is chosen, that word is copied
                // uppercased into the next slot and removed, giving a uniform shuffle within the
                // group.
                while ( vec.size() > 0 ) {
                    rang = r.nextInt( vec.size() );
                    this.array[ cdeb++ ] = vec.elementAt( rang ).toUpperCase();
                    vec.removeElementAt( rang );
                }


            }

        }

        public boolean hasNext() {
            return ( iteratorIndex < this.array.length );
        }

        public String next() {
            // There is no bounds check, so callers must test hasNext first; past the end, the
            // array access throws.
            return this.array[ iteratorIndex++ ];
        }

        public void remove() {
            throw new RuntimeException("DictIterator.remove(): operation not supported");
        }
    }

 
   @Override
    public String toString() {
  
       // Each stored word is followed by ", ", including the last one; an empty dictionary gives
       // an empty string.
       String s = "";

       for ( int i=0; i<this.dict.size(); ++i ) {
           s = s + this.dict.elementAt( i ) + ", ";
       }

       return s;
   }




}
