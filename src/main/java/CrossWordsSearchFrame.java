/*
 * Builds the AWT window for a crossword grid search: a dictionary text area, a read-only results
 * area, an options column, and a bottom row of buttons and two counters. Button handlers validate
 * the text fields with the private check methods, convert them with getDictionary and getSteps,
 * and pass the values to the CrossWords object given to the constructor. That object also receives
 * the open, save, stop and close requests. The public display methods carry results back: they
 * append banners, log lines and result grids to the results area, refresh the counters and refill
 * the dictionary area.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings("serial")
class CrossWordsSearchFrame extends Frame {
    /**
     * Receives the start, stop, open, save and close actions; the frame keeps no search state of
     * its own.
     */
    private CrossWords cross;
    /**
     * Kept so the anonymous listeners can pass the frame as owner of the file dialogs, since their
     * own this is the listener object.
     */
    private CrossWordsSearchFrame myself;
    /**
     * Both counter labels start as ten spaces so they are laid out with room for the padded
     * numbers written by displaySolNb and displayFail.
     */
    private Label labNbSolutions = new Label("          ");
    private Label labNbFail = new Label("          ");
    /**
     * Made read-only in the constructor, so only the check and display methods write to it, always
     * by appending.
     */
    private TextArea textResult = new TextArea(40, 80);
    private TextArea textDict = new TextArea(40, 35);
    /**
     * When checked, Start runs an iterative search and the line and column fields are neither
     * checked nor read.
     */
    private Checkbox checkIterative = new Checkbox("Iteratif", true);
    private TextField textLines = new TextField("", 5);
    private TextField textColumns = new TextField("", 5);
    /**
     * Must hold an integer, which is checked by checkDebug and passed to launch as its third
     * argument.
     */
    private TextField textDebug = new TextField("0", 10);
    /**
     * Comma-separated integers read by getSteps; the default text yields the array {4, 6, 8, 10,
     * 12}.
     */
    private TextField textSteps = new TextField("4, 6, 8, 10, 12", 20);
    /**
     * Gates only the optional log messages of displayStart, displayIterativeSearch,
     * displayInsuficientSize and displayEmptyDictionary; banners and results are appended
     * regardless.
     */
    private Checkbox checkLog = new Checkbox("Log", false);

    CrossWordsSearchFrame( CrossWords cross ) {

        super();

        this.cross = cross;
        this.myself = this;

        GridBagLayout g = new GridBagLayout();
        // One constraints object is reused for every component; setConstraints stores a copy, so
        // later changes to c do not affect components already added.
        GridBagConstraints c = new GridBagConstraints(); 


        this.setFont(new Font( "Courier", Font.PLAIN, 14 ));
  
        this.setLayout( g );
  


        this.textResult.setEditable(false);

        this.textResult.setBackground(Color.white);
  

        // The header row gives the three titles widths of 3, 6 and the remaining columns, matching
        // the dictionary area, the results area and the options column below them.
        c.gridwidth = 3;
        Label labDict = new Label( "DICTIONNAIRE" );

        c.insets = new Insets( 10, 0, 0, 0 );  
        g.setConstraints( labDict, c );
        this.add( labDict );		

        c.gridwidth = 6;
        Label labResult = new Label( "RECHERCHE ET RESULTATS" );
        c.insets = new Insets( 10, 0, 0, 0 );
        g.setConstraints( labResult, c );
        this.add( labResult );

        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        Label labOptions = new Label( "OPTIONS" );
        c.insets = new Insets( 10, 0, 0, 0 );
        g.setConstraints( labOptions, c );
        this.add( labOptions );


        c.gridwidth = 3;
        // RELATIVE height lets each text area span the option rows stacked beside it, stopping
        // before the last row where the buttons sit.
        c.gridheight = GridBagConstraints.RELATIVE;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( this.textDict, c );
        this.add( this.textDict );
		
        c.gridwidth = 6;
        c.gridheight = GridBagConstraints.RELATIVE;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( this.textResult, c );
        this.add( this.textResult);

        c.gridwidth = GridBagConstraints.REMAINDER;
        // Empty label of height 2 that pads the top of the options column.
        c.gridheight = 2;
        Label labPan6 = new Label( "" );
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( labPan6, c );
        this.add( labPan6 );

        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( this.checkIterative, c );
        this.add( this.checkIterative );


        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        Label labNbLines = new Label( "Nb lignes (recherche)" );
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( labNbLines, c );
        this.add( labNbLines );

        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( this.textLines, c );
        this.add( this.textLines );


        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        Label labNbColumns = new Label( "Nb colonnes (recherche)" );
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( labNbColumns, c );
        this.add( labNbColumns );

        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( this.textColumns, c );
        this.add( this.textColumns );


        // No constraints are changed here, so this label reuses the REMAINDER width and height 1
        // left by the previous component and takes a row of its own.
        Label labSteps = new Label( "Marches" );
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( labSteps, c );
        this.add( labSteps );

        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( this.textSteps, c );
        this.add( this.textSteps );


        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        Label labDebug = new Label( "Debug (freq.)" );
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( labDebug, c );
        this.add( labDebug );

        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( this.textDebug, c );
        this.add( this.textDebug );


        // Created here but added only after checkLog, as the spacer that closes the options
        // column.
        Label labPan8 = new Label( "" );
        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = 1;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( this.checkLog, c );
        this.add( this.checkLog );


        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        c.gridheight = GridBagConstraints.RELATIVE;
        c.insets = new Insets( 10, 10, 10, 10 );
        g.setConstraints( labPan8, c );
        this.add( labPan8 );

        // Bottom row: each button and counter label takes one column, in the order it is added.
        c.gridwidth = 1;
        c.gridheight = 1;
        Button butErase = new Button( "Effacer" );
        g.setConstraints( butErase, c );
        this.add( butErase );

        Button butOpen = new Button( "Ouvrir" );
        g.setConstraints( butOpen, c );
        this.add( butOpen );

        Button butSave = new Button( "Enregistrer" );
        g.setConstraints( butSave, c );
        this.add( butSave );

        Button butStart = new Button( "Demarrer" );
        g.setConstraints( butStart, c );
        this.add( butStart );

        Button butStop = new Button( "Arreter" );
        g.setConstraints( butStop, c );
        this.add( butStop );


        Label labNb1 = new Label( "Nb solutions : " );
        g.setConstraints( labNb1, c );
        add( labNb1 );

        g.setConstraints( labNbSolutions, c );
        add( labNbSolutions );


        Label labNb2 = new Label( "Nb echecs : " );
        g.setConstraints( labNb2, c );
        add( labNb2 );

        g.setConstraints( labNbFail, c );
        add( labNbFail );


        c.gridwidth = GridBagConstraints.REMAINDER;
        // The final empty label with REMAINDER width ends the bottom row.
        c.gridheight = 0;
        Label labPan9 = new Label( "" );
        g.setConstraints( labPan9, c );
        this.add( labPan9 );





        butStart.addActionListener( new ActionListener() { 
            public void actionPerformed( ActionEvent ev ) {
                if ( checkDictionary() && checkSteps() && checkDebug() ) {
                    if ( checkIterative.getState() ) {
                        cross.launch( 0, 0, Integer.parseInt( textDebug.getText() ), getDictionary(), getSteps(), true );        
                    } else {
                        if ( checkValues() ) {
                            cross.launch( Integer.parseInt( textLines.getText() ), Integer.parseInt( textColumns.getText() ), Integer.parseInt( textDebug.getText() ), getDictionary(), getSteps(), false );
                        }
                    }
                }
            }
        });

        butStop.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent ev ) {
                cross.stop();
            }
        });

    
        butErase.addActionListener( new ActionListener() {        
            public void actionPerformed( ActionEvent ev) {        
                textDict.setText( "" );
            }
        });

        butOpen.addActionListener( new ActionListener() {        
            public void actionPerformed( ActionEvent ev) {
                FileDialog d = new FileDialog( myself, "Ouvrir un dictionnaire", FileDialog.LOAD );
                d.setVisible(true);
                // A LOAD or SAVE FileDialog is modal, so setVisible returns only after the user
                // chooses; getFile is null when the dialog was cancelled.
                if ( d.getFile() != null ) {
                    cross.loadDict( d.getDirectory(), d.getFile() );
                }
            }
        });

        butSave.addActionListener( new ActionListener() { 
            public void actionPerformed(ActionEvent ev) {
                FileDialog d = new FileDialog( myself, "Enregistrer un dictionnaire", FileDialog.SAVE );
                d.setVisible(true);
                if ( d.getFile() != null ) {
                    // The dictionary is validated only after a file was chosen, so an invalid
                    // dictionary prints its error and nothing is saved.
                    if ( checkDictionary() ) {
                        cross.saveDict( d.getDirectory(), d.getFile(), getDictionary() );
                    }  
                }
            }
        });
    
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent ev) {
                // Closing is delegated to CrossWords; the frame does not dispose itself here.
                cross.close();
            }
        });
        
    }
 
    
     /**
      * Méthode privée chargée de vérifier si le contenu des zones de textes 
      * "nombre de lignes" et "nombre de colonnes" sont de bien des entiers
      * non nuls.
      *
      * @return Retourne vrai si les valeurs sont des entiers non nuls
      */
    private boolean checkValues() {

	boolean ok = true;
	
	try {
	    int l = Integer.parseInt( this.textLines.getText() );
	    if ( l == 0 ) {
		ok = false;
	    }
	} catch ( NumberFormatException e ) {
	    ok = false;
	}

	try {
	    int c = Integer.parseInt( this.textColumns.getText() );
	    if ( c == 0 ) {
		ok = false;
	    }
	} catch ( NumberFormatException e ) {
	    ok = false;
	}


	try {
	    Integer.parseInt( this.textColumns.getText() );
	} catch ( NumberFormatException e ) {
	    ok = false;
	}


	if ( ! ok ) {
	    this.textResult.append("Action impossible : les valeurs doivent etre des entiers non nuls !\n");
	}


	return ok;

    }

    /**
     * Méthode privée chargée de vérifier si le contenu du dictionnaire 
     * est valide. Chaque mot ne doit contenir que des lettres
     * ou le trait d'union.
     *
     * @return Retourne vrai si le dictionnaire est valide
     */
    private boolean checkDictionary() {
	
	String t = this.textDict.getText();
	boolean ok = true;
	
	// Every character must be a newline, carriage return, letter (Character.isLetter, so accented
	// letters pass) or hyphen; spaces, digits and apostrophes fail. Empty text passes, and the
	// scan continues after a failure.
	for ( int i=0; i<t.length(); ++ i ) {
	    if ( t.charAt( i ) != '\n' && t.charAt( i ) != '\r' &&
		 ! Character.isLetter( t.charAt( i ) ) &&
		 t.charAt( i ) != '-' ) {
		ok = false;
	    }
	}
	
	if ( ! ok ) {
	    this.textResult.append("Action impossible : le dictionnaire ne doit contenir que\ndes lettres ou le trait d'union !\n");
	}

	return ok;
    }
    
    /**
     * Renvoie le dictionnaire.
     *
     * @return Un tableau de chaines de caractères, contenant les mots sans les caractères spéciaux ({\n} et {\r}).
     */
    private String[] getDictionary() {

	String t = this.textDict.getText();
	String s;
	// The separator is chosen from the text: \r\n if it occurs anywhere, otherwise \n. Example:
	// "CHAT\nCHIEN\n" gives {"CHAT", "CHIEN"} because split drops trailing empty strings; a blank
	// line in the middle yields an empty string, and empty text yields one empty string.
	if  ( t.indexOf("\r\n") == -1 ) {
	    s = "\n";
	} else {
	    s = "\r\n";
	}

	return t.split( s );

    }


    /**
     * Méthode privée chargée de vérifier le contenu de la zone de 
     * texte donnant les marches de recherche. Celles-ci doivent être 
     * constituées d'entiers séparés par des virgules.
     *
     * @return Retourne vrai si la syntaxe correspond.
     */
    private boolean checkSteps() {

	String t = this.textSteps.getText();
	boolean ok = true;
	
	for ( int i=0; i<t.length(); ++ i ) {
	    // The character test allows only digits, commas and spaces, so a minus sign or a tab
	    // fails.
	    if ( t.charAt( i ) != ',' &&  t.charAt( i ) != ' ' && 
		 ! Character.isDigit( t.charAt( i ) ) ) {
		ok = false;
	    }
	}

	// Parsing catches what the character test lets through: "4,,6" or " , " produces an empty
	// piece that parseInt rejects, while "4,6," passes because split drops the trailing empty
	// piece.
	try {
	    this.getSteps();
	} catch ( NumberFormatException e ) {
	    ok = false;
	}

	if ( ! ok ) {
	    this.textResult.append("Action impossible : marches invalides !\n");
	}

	return ok;
    }

    /**
     * Méthode privée chargée de vérifier que le contenu de la zone de
     * texte "debug" est bien un entier.
     *
     * @return Retourne vrai si la valeur est un entier
     */
    private boolean checkDebug() {

	try {
	    // This is the same parse the Start handler later performs, so a value accepted here cannot
	    // throw there.
	    Integer.parseInt( this.textDebug.getText() );
	} catch ( NumberFormatException e ) {
	    this.textResult.append("Action impossible : debug invalide !\n");
	    return false;
	}

	return true;
    }

    /**
     * Renvoie la liste des marches à effectuer sous forme de tableau d'entiers.
     */
    private int[] getSteps() {

	    // Each piece is trimmed before parsing, so "4, 6" gives {4, 6}. An empty piece throws
	    // NumberFormatException, which checkSteps relies on to reject the text.
	    String tab[] = this.textSteps.getText().split( "," );
	    int res[] = new int[ tab.length ];
		
	    for ( int i=0; i<res.length; ++ i ) {
		res[i] = Integer.parseInt( tab[i].trim() );
	    }
		

	    return ( res );
    }
 

    public void displaySolNb( int nb ) {
 
        // Left-pads to nine characters so the label text keeps a constant width: 42 becomes seven
        // spaces followed by 42. Numbers of nine or more digits are shown unpadded.
        String s = String.valueOf( nb );
        while ( s.length() < 9 ) {
            s = " " + s;
        }

        this.labNbSolutions.setText( s );

        this.repaint();
    }

    public void displayFail( int nb ) {
  
        // Same nine-character padding as displaySolNb, applied to the failure counter.
        String s = String.valueOf( nb );
        while ( s.length() < 9 ) {
            s = " " + s;
        }

        this.labNbFail.setText( s );

        this.repaint();
    }


    public void displayDict( Vector<String> dict ) {

        // Replaces the area's contents with one word per line, the layout that getDictionary later
        // splits on \n.
        this.textDict.setText( "" );

        Iterator<String> it = dict.iterator();
        while ( it.hasNext() ) {
            this.textDict.append( it.next() + "\n" );
        }

    }


    // ************* DISPLAY **************** //

    public void displayError( String error ) {
        this.textResult.append( "\n#################################################" );
        this.textResult.append( "\n####                Error !!!                ####" );
        this.textResult.append( "\n#################################################\n\n" );

        this.textResult.append( error );
    }

    public void displayEnd() {
        this.textResult.append( "\n#################################################" );
        this.textResult.append( "\n####                 Fin !!!                 ####" );
        this.textResult.append( "\n#################################################\n\n" );
    }

    public void displayBegin() {
        // Resets both counters to zero before printing the start banner.
        this.displaySolNb( 0 );
        this.displayFail( 0 );
        this.textResult.append( "\n#################################################" );
        this.textResult.append( "\n####        Demarrage de la recherche        ####" );
        this.textResult.append( "\n#################################################\n\n" );
    }
    
    public void displayStart( SAPStartInformations info ) {
        // Printed only with Log checked; shows the word count, the grid size as lines x columns
        // and the number of steps taken from the info object.
        if ( this.checkLog.getState() ) {
            this.textResult.append( "\n#### " + info.dictionaryLength + " mots a placer, matrice = " );
            this.textResult.append( info.nbLines + "x" + info.nbColumns + ", " + 
                 info.nbSteps + " marches\n####\n" );
        }
    }

    public void displayIterativeSearch() {
        if ( this.checkLog.getState() ) {
            this.textResult.append( "\n#### Recherche incrementale\n####\n" );
        }
    }

    public void displayInsuficientSize() {
        if ( this.checkLog.getState() ) {
            this.textResult.append( "\n#### Erreur : largeur inferieure au plus grand mot ! (Recherche annulee)\n####\n" );
        }
    }

    public void displayEmptyDictionary() {
        if ( this.checkLog.getState() ) {
            this.textResult.append( "\n#### Erreur : dictionnaire vide ! (Recherche annulee)\n####\n" );
        }
    }

    public void displayHalt() {
        this.textResult.append( "\n#################################################" );
        this.textResult.append( "\n####                 Arret !                 ####" );
        this.textResult.append( "\n#################################################\n\n" );
    }


    public void displayLoadOK() {
        this.textResult.append( "\n#################################################" );
        this.textResult.append( "\n####   Chargement du dictionnaire effectue   ####" );
        this.textResult.append( "\n#################################################\n\n" );


    }

    public void displaySaveOK() {
        this.textResult.append( "\n#################################################" );
        this.textResult.append( "\n#### Enregistrement du dictionnaire effectue ####" );
        this.textResult.append( "\n#################################################\n\n" );


    }


    public void displayResult( ResultMatrix res ) {
        // Appends the text returned by res.display() after a separator; earlier results stay in
        // the area.
        this.textResult.append( "\n#################### Nouveau resultat ####################\n\n" );
        this.textResult.append( res.display() );
    }
 

}
