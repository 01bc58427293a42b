package yPim;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.StringTokenizer;

//------------------------------------------------------------
 class todoFrame extends Frame implements ActionListener,AdjustmentListener {

		/**
		 * bYY and bMM hold the year and month the calendar shows. i and i1 are loop counters
		 * shared by every method, so a loop over i must not call a method that also loops over i
		 * inside its body. sBP is the index of the record in row 0, uPP the selected record index,
		 * and upsw is 1 only between a row click and the next action.
		 */
		int bYY,bMM,bDD,bYMD,i,i1,sBP,uPP,upsw;
		/**
		 * Scratch text reused by updateTodo for the dialog seed and by getYotei for each output
		 * line.
		 */
		String s;

		/**
		 * cunTodo is the number of records in use; cunTodoEnd is the array capacity, the count
		 * passed to the constructor plus cunTodoMax free slots for additions made in this session.
		 */
		int cunTodo,cunTodoEnd,cunTodoMax = 100;
		/**
		 * Parallel arrays: index k in each holds one field of record k. The mark is "OK" for open,
		 * "ok" for done and "del" for deleted, both dates are 8-digit yyyymmdd strings, and
		 * priorities "1" to "3" are the ones given a display text.
		 */
		String[] ma;
		String[] eYMD;
		String[] pr;
		String[] sYMD;
		String[] todo;

		MenuBar menuBar1;
		Menu menuF,menuE;
		MenuItem menuItemF1,menuItemE1,menuItemE2,menuItemE3,menuItemE4;

		Panel panel1,panel2,panel3,panel4,panel5,panelC;
		Button button1,button2,button3,button4,button5,button6,buttonP,buttonN;
		/**
		 * btW holds the seven weekday headers; bt holds the 42 day cells, six weeks of seven,
		 * filled by dispCal.
		 */
		Button[] btW = new Button[7];
		Button[] bt   = new Button[42];

		Button buYYMM;
		Label labelYotei,labelMsg;

		TextArea textAreaYotei;

		todoDialog Dialog4;
		seatcDialog Dialog5;

		/**
		 * One label per column for each of the 25 visible rows; row r shows record sBP + r.
		 */
		Label[] laMa   = new Label[25];
		Label[] laEYMD = new Label[25];
		Label[] laPr   = new Label[25];
		Label[] laSYMD = new Label[25];
		Label[] laTodo = new Label[25];

		Button btl1,btl2,btl3,btl4,btl5;

		Scrollbar sb1;

	 //------------------------------------------------------------
	 //                           メイン画面

 		todoFrame(int cunT){

 				//           画面初期化
 			setTitle("ToDo Ver0.1.1");
 			// Fixed size with a null layout: every component is placed by absolute bounds, so the
 			// window must not be resized.
 			setResizable(false);
 			setLayout(null);
 			setSize(800,575);
 			// The wait cursor shows during setup; it is switched to the hand cursor at the end of
 			// the constructor.
 			setCursor(Frame.WAIT_CURSOR);
 			// Centered only on screens wider than 800 pixels; otherwise the frame keeps its
 			// default position.
 			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
 			if(d.width > 800){
 					setLocation((d.width-getSize().width)/2,(d.height-getSize().height)/2);
 			}

 				//		メニューの作成
 			menuBar1  = new MenuBar();
 			menuF     = new Menu("ファイル");
 			menuE     = new Menu("編集");
 			menuItemF1= new MenuItem("終了");
 			menuItemE1= new MenuItem("完了");
 			menuItemE2= new MenuItem("新規");
 			menuItemE3= new MenuItem("更新");
 			menuItemE4= new MenuItem("削除");
 			setMenuBar(menuBar1);
 			menuBar1.add(menuF);
 			menuBar1.add(menuE);
 			menuF.add(menuItemF1);
 			menuE.add(menuItemE1);
 			menuE.add(menuItemE2);
 			menuE.add(menuItemE3);
 			menuE.add(menuItemE4);
 			// Every item shares actionPerformed, which dispatches on the label text, so a menu
 			// item and a button with the same label, such as 終了, run the same branch.
 			menuItemF1.addActionListener(this);
 			menuItemE1.addActionListener(this);
 			menuItemE2.addActionListener(this);
 			menuItemE3.addActionListener(this);
 			menuItemE4.addActionListener(this);
 			//		パネルパート


 			panel1 = new Panel();
 					// Zero rows means as many as needed, so the six buttons fill two rows of
 					// three.
 					panel1.setLayout(new GridLayout(0,3,2,2));
 					panel1.setBounds(new Rectangle(601, 42, 200, 40));
 					add(panel1);
 						button1 = new Button("新規");
 						button2 = new Button("更新");
 						button3 = new Button("削除");
 						button4 = new Button("完了");
 						button5 = new Button("検索");
 						button6 = new Button("終了");
 						panel1.add(button1);
 						panel1.add(button2);
 						panel1.add(button3);
 						panel1.add(button4);
 						panel1.add(button5);
 						panel1.add(button6);
 							button1.addActionListener(this);
 							button2.addActionListener(this);
 							button3.addActionListener(this);
 							button4.addActionListener(this);
 							button5.addActionListener(this);
 							button6.addActionListener(this);

 			panel2 = new Panel();
 					panel2.setLayout(null);
 					panel2.setBounds(new Rectangle(601, 83, 200, 20));
 					add(panel2);
 						// The year-month button's label never matches a branch in actionPerformed,
 						// so clicking it only refreshes the count message and clears the selection
 						// flag.
 						buttonP = new Button("<");
 						buttonN = new Button(">");
 						buYYMM  = new Button(" ");
 						buttonP.setBounds(new Rectangle(0, 1, 20, 18));
 						buttonN.setBounds(new Rectangle(176, 1, 20, 18));
 						buYYMM.setBounds(new Rectangle(22, 1, 150, 18));
 						buYYMM.setBackground(Color.white);
 						panel2.add(buttonP);
 						panel2.add(buttonN);
 						panel2.add(buYYMM);
 							buttonP.addActionListener(this);
 							buttonN.addActionListener(this);
 							buYYMM.addActionListener(this);

 			panel3 = new Panel();
 					// Seven rows of seven: the first row takes the weekday headers, the next six
 					// take the 42 day cells in the order they are added.
 					panel3.setLayout(new GridLayout(7,7,1,1));
 					panel3.setBounds(new Rectangle(601, 103, 200, 150));
 					add(panel3);
 						btW[0] = new Button("日");
 						btW[1] = new Button("月");
 						btW[2] = new Button("火");
 						btW[3] = new Button("水");
 						btW[4] = new Button("木");
 						btW[5] = new Button("金");
 						btW[6] = new Button("土");
 						for(i=0;i<7;i++){
 							panel3.add(btW[i]);
 						}
 						// A cell's label is its action command, so a filled cell sends its day
 						// number "1" to "31" to actionPerformed, and an empty cell sends "", which
 						// matches no branch.
 						for(i=0;i<42;i++){
 							bt[i] = new Button("");
 							panel3.add(bt[i]);
 							bt[i].addActionListener(this);
 						}
 						btW[0].setBackground(Color.red);
 						btW[6].setBackground(Color.cyan);
 						for(i=1;i<6;i++){
 							btW[i].setBackground(Color.white);
 						}
 						for(i=0;i<42;i++){
 							bt[i].setBackground(Color.white);
 						}
 						// Columns 0 and 6 of every week are Sunday and Saturday, because dispCal
 						// places day 1 at its DAY_OF_WEEK offset counted from Sunday.
 						for(i=0;i<42;i=i+7){
 							bt[i].setBackground(Color.red);
 						}
 						for(i=6;i<42;i=i+7){
 							bt[i].setBackground(Color.cyan);
 						}


 			panel4 = new Panel();
 					panel4.setLayout(null);
 					panel4.setBounds(new Rectangle(601, 253, 200, 337));
 					add(panel4);
 						labelYotei = new Label("  今 後 の 予 定  ");
 						labelYotei.setBounds(new Rectangle(1,0,200,18));
 						labelYotei.setAlignment(Label.CENTER);
 						labelYotei.setBackground(Color.cyan);
 						panel4.add(labelYotei);
 						textAreaYotei = new TextArea("");
 						textAreaYotei.setBounds(new Rectangle(1,20,200,317));
 						textAreaYotei.setEditable(false);
 						panel4.add(textAreaYotei);

 			panelC = new Panel();
 				panelC.setBounds(new Rectangle(1,1,600,565));
 				panelC.setLayout(null);
 				panelC.setBackground(Color.green);
 				add(panelC);
 					// These header buttons trigger the column sorts. actionPerformed matches their
 					// exact labels, including the doubled spaces, so a label change must be made
 					// there too.
 					btl1 = new Button("ﾏｰｸ");
 					btl2 = new Button("期  日");
 					btl3 = new Button("優");
 					btl4 = new Button("開始日");
 					btl5 = new Button("タ  ス  ク");
 					btl1.setBackground(Color.cyan);
 					btl2.setBackground(Color.cyan);
 					btl3.setBackground(Color.cyan);
 					btl4.setBackground(Color.cyan);
 					btl5.setBackground(Color.cyan);
 					btl1.setBounds(new Rectangle(1, 40, 29, 25));
 					btl2.setBounds(new Rectangle(31, 40, 70, 25));
 					btl3.setBounds(new Rectangle(102, 40, 20, 25));
 					btl4.setBounds(new Rectangle(123, 40, 70, 25));
 					btl5.setBounds(new Rectangle(194, 40, 405, 25));
 					panelC.add(btl1);
 					panelC.add(btl2);
 					panelC.add(btl3);
 					panelC.add(btl4);
 					panelC.add(btl5);
 					btl1.addActionListener(this);
 					btl2.addActionListener(this);
 					btl3.addActionListener(this);
 					btl4.addActionListener(this);
 					btl5.addActionListener(this);
 					for(i=0;i<25;i++){
 						laMa[i]   = new Label("");
 						laEYMD[i] = new Label("");
 						laPr[i]   = new Label("");
 						laSYMD[i] = new Label("");
 						laTodo[i] = new Label("");
 						// Row r sits at y = r*20+65, just below the headers at y 40 with height
 						// 25; row 24 starts at 545 and ends at 564.
 						i1 = i*20+65;
 						laMa[i].setBounds(new Rectangle(3, i1, 27, 19));
 						laEYMD[i].setBounds(new Rectangle(31, i1, 70, 19));
 						laPr[i].setBounds(new Rectangle(102, i1, 20, 19));
 						laSYMD[i].setBounds(new Rectangle(123, i1, 70, 19));
 						laTodo[i].setBounds(new Rectangle(194, i1, 390, 19));
 						laMa[i].setAlignment(Label.CENTER);
 						laEYMD[i].setAlignment(Label.CENTER);
 						laPr[i].setAlignment(Label.CENTER);
 						laSYMD[i].setAlignment(Label.CENTER);
 							// Each label gets its own listener, which finds the row by comparing
 							// the event source with every label.
 							laMa[i].addMouseListener(new MosListener(this));
 							laEYMD[i].addMouseListener(new MosListener(this));
 							laPr[i].addMouseListener(new MosListener(this));
 							laSYMD[i].addMouseListener(new MosListener(this));
 							laTodo[i].addMouseListener(new MosListener(this));
 						panelC.add(laMa[i]);
 						panelC.add(laEYMD[i]);
 						panelC.add(laPr[i]);
 						panelC.add(laSYMD[i]);
 						panelC.add(laTodo[i]);
 					}
 					// The maximum starts at 100 and is set to the record count once data is
 					// loaded, so the scrollbar value is the record index shown in row 0.
 					sb1 = new Scrollbar(Scrollbar.VERTICAL,0,0,0,100);
 					sb1.setBounds(new Rectangle(585, 65, 15, 500));
 					sb1.addAdjustmentListener(this);
 					panelC.add(sb1);


 			panel5 = new Panel();
 					panel5.setLayout(null);
 					panel5.setBounds(new Rectangle(0, 564, 601, 25));
 					add(panel5);
 					labelMsg = new Label("");
 					labelMsg.setBounds(new Rectangle(0, 0, 601, 25));
 					labelMsg.setBackground(Color.white);
 					panel5.add(labelMsg);

 		//イベントアダプター作成

 		addWindowListener(new MyListener(this));

 		//テーブル作成
 		cunTodo = cunT;
 		cunTodoEnd = cunT + cunTodoMax;
 		ma   = new String[cunTodoEnd];
 		eYMD = new String[cunTodoEnd];
 		pr   = new String[cunTodoEnd];
 		sYMD = new String[cunTodoEnd];
 		todo = new String[cunTodoEnd];
 		// Unused slots hold "" instead of null, so the sorts, the equals checks and the selection
 		// of a blank row never meet a null.
 		for(i=0;i<cunTodoEnd;i++){
 			ma[i]   = "";
 			eYMD[i] = "";
 			pr[i]   = "";
 			sYMD[i] = "";
 			todo[i] = "";
 		}
 		// Start with no selection and record 0 in the top row.
 		upsw = 0;
 		sBP  = 0;
 		uPP  = 0;

 		//変数初期化
 		dateSetb();

 		//カレンダープロット
 		dispCal(bYY,bMM);
 		//件数表示
 		dispCun();

 		//ToDoデータ読み込み・ソート・プロット
 		if(cunTodo!= 0){
 			getToDo();
 		}
 		if(cunTodo!= 0){
 			// Start sorted by due date, the same as pressing the 期  日 header.
 			recordSortK(0,cunTodo-1);
 		}
 		dispTodo(0);
 		sb1.setMaximum(cunTodo);

 		//今後の予定
 		getYotei();

 		setCursor(Frame.HAND_CURSOR);

 		}//constructor

//------------------------------------------------------------
	 //                           ToDoデータ入力

	 public void getToDo(){

		String buff="";

		try{
			// i counts every physical line, blank ones too, so the error message names the line's
			// position in the file; i1 counts the records stored.
			i1 =0;
			i = 0;
			FileReader frIn = new FileReader("ToDo.txt");
			BufferedReader brIn = new BufferedReader(frIn);
			while((buff=brIn.readLine()) != null){
				i++;
				if(buff.length() !=0){
					StringTokenizer inbb=new StringTokenizer(buff,"\t");
					// StringTokenizer merges consecutive tabs, so a line with an empty field
					// yields too few tokens and is skipped with a red message. Each bad line
					// overwrites the previous message, so only the last one stays visible.
					if(inbb.countTokens() < 5){
 							labelMsg.setBackground(Color.red);
 							labelMsg.setText("入力データフォーマットエラー:"+i+" 件目 "+buff);
 						}else{
 							ma[i1] =inbb.nextToken();
 							eYMD[i1] =inbb.nextToken();
 							pr[i1] =inbb.nextToken();
 							sYMD[i1] =inbb.nextToken();
 							todo[i1] =inbb.nextToken();
 							i1++;
 						}
 					}
 				}
 				brIn.close();
 				frIn.close();
 				// Set only after the whole file is read. If an IOException is thrown, this line is
 				// skipped and cunTodo keeps the value passed to the constructor.
 				cunTodo = i1;
 			}catch(IOException e){
 				labelMsg.setBackground(Color.red);
 				labelMsg.setText(" ｢ToDo.TXT｣ファイルＩ／Ｏエラーです");
 			}
 	}

 //------------------------------------------------------------
	 //                           ToDoデータセーブ

	 public void saveTodo(){
 		FileOutputStream fsOut = null;
 		setCursor(Frame.WAIT_CURSOR);
 		try{
 			fsOut = new FileOutputStream("ToDo.txt");
 			PrintWriter pwOut = new PrintWriter(fsOut);
 			for(i=0;i<cunTodo;i++){
 					String outs = ma[i]+"\t";
 					outs = outs + eYMD[i]+"\t";
 					outs = outs + pr[i]+"\t";
 					outs = outs + sYMD[i]+"\t";
 					outs = outs + todo[i];
 					// Only open records are written, so records marked "ok" or "del" are gone from
 					// the file after the next save.
 					if(ma[i].equals("OK")){
 						pwOut.println(outs);
 					}
 			}
 			pwOut.close();
 			fsOut.close();
 			// PrintWriter keeps write errors to itself, so a failed write is asked for here.
 			if(pwOut.checkError()) throw new IOException();
 		}catch(IOException e){
 			// On failure the cursor is restored before the early return, so the hand cursor comes
 			// back on both paths.
 			labelMsg.setBackground(Color.red);
 			labelMsg.setText(" ｢ToDo.TXT｣ファイルＩ／Ｏエラーです");
 			setCursor(Frame.HAND_CURSOR);
 			return;
 		}

 		setCursor(Frame.HAND_CURSOR);

 	}

 //------------------------------------------------------------
	 //                           ToDoクイックソート（マーク）

	 public void recordSortM(int left , int right){
 		// In-place quicksort of slots left to right inclusive by mark, using String.compareTo,
 		// which orders by UTF-16 code: "OK" comes before "del", which comes before "ok", since 'O'
 		// is 79, 'd' 100 and 'o' 111. Equal keys may end up in any order.
 		int i,j;
 		i = left;j=right;
 		// A range of zero or one record needs no sorting; this also ends the recursion.
 		if(left>=right) {
 			return;
 		}//if(left>=right) 
 		// The pivot is the middle slot's key value, taken before any swap, so later swaps cannot
 		// change it.
 		String center = ma[(left+right)/2];
 		// The scans start one place outside the range because each step increments or decrements
 		// before it compares.
 		i = left-1;
 		j = right+1;
 		do{
 			while(ma[++i].compareTo(center) < 0);
 			while(ma[--j].compareTo(center) > 0);
 			// Each scan stops at a key not below (or not above) the pivot, and the pivot itself
 			// stops both scans inside the range. Swapping all five arrays keeps every field of a
 			// record at the same index.
 			if(i<j){
 				String T = ma[i];
 				ma[i] = ma[j];
 				ma[j] =  T;
 				T = eYMD[i];
 				eYMD[i] = eYMD[j];
 				eYMD[j] =  T;
 				T = pr[i];
 				pr[i] = pr[j];
 				pr[j] =  T;
 				T = sYMD[i];
 				sYMD[i] = sYMD[j];
 				sYMD[j] =  T;
 				T = todo[i];
 				todo[i] = todo[j];
 				todo[j] =  T;
 				}//if(i<j) {
 				else {
 				// Once the scans meet or cross, slots left of i are no greater than the pivot and
 				// slots right of j no smaller. Trace for ok, OK, del: the pivot is OK, slots 0 and
 				// 1 swap, and the scans cross at i=1, j=0. That recurses on 0..0 and 1..2; there
 				// the pivot ok swaps slots 1 and 2, giving OK, del, ok.
 				recordSortM(left,i-1);
 				recordSortM(j+1,right);
 				return;
 				}//else
 			}while(true);//do

 		}//recordSortM()

 //------------------------------------------------------------
	 //                           ToDoクイックソート（期日）

	 public void recordSortK(int left , int right){
 		// Same partition scheme as recordSortM, keyed on due date. Dates are 8-digit yyyymmdd
 		// strings, so string order equals date order, earliest first.
 		int i,j;
 		i = left;j=right;
 		if(left>=right) {
 			return;
 			}//if(left>=right) 
 		String center = eYMD[(left+right)/2];
 		i = left-1;
 		j = right+1;
 		do{
 			while(eYMD[++i].compareTo(center) < 0);
 			while(eYMD[--j].compareTo(center) > 0);
 			if(i<j){
 				String T = ma[i];
 				ma[i] = ma[j];
 				ma[j] =  T;
 				T = eYMD[i];
 				eYMD[i] = eYMD[j];
 				eYMD[j] =  T;
 				T = pr[i];
 				pr[i] = pr[j];
 				pr[j] =  T;
 				T = sYMD[i];
 				sYMD[i] = sYMD[j];
 				sYMD[j] =  T;
 				T = todo[i];
 				todo[i] = todo[j];
 				todo[j] =  T;
 				}//if(i<j) {
 				else {
 				recordSortK(left,i-1);
 				recordSortK(j+1,right);
 				return;
 				}//else
 			}while(true);//do

 		}//recordSortK()

 //------------------------------------------------------------
	 //                           ToDoクイックソート（優先度）

	 public void recordSortP(int left , int right){
 		// Same partition scheme keyed on priority. "1" sorts before "2" and "3", so records shown
 		// as 高 come first.
 		int i,j;
 		i = left;j=right;
 		if(left>=right) {
 			return;
 			}//if(left>=right) 
 		String center = pr[(left+right)/2];
 		i = left-1;
 		j = right+1;
 		do{
 			while(pr[++i].compareTo(center) < 0);
 			while(pr[--j].compareTo(center) > 0);
 			if(i<j){
 				String T = ma[i];
 				ma[i] = ma[j];
 				ma[j] =  T;
 				T = eYMD[i];
 				eYMD[i] = eYMD[j];
 				eYMD[j] =  T;
 				T = pr[i];
 				pr[i] = pr[j];
 				pr[j] =  T;
 				T = sYMD[i];
 				sYMD[i] = sYMD[j];
 				sYMD[j] =  T;
 				T = todo[i];
 				todo[i] = todo[j];
 				todo[j] =  T;
 				}//if(i<j) {
 			else {
 				recordSortP(left,i-1);
 				recordSortP(j+1,right);
 				return;
 				}//else
 			}while(true);//do

 		}//recordSortP()

 //------------------------------------------------------------
	 //                           ToDoクイックソート（開始日）

	 public void recordSortS(int left , int right){
 		// Same partition scheme keyed on start date, earliest first, by the same yyyymmdd string
 		// order.
 		int i,j;
 		i = left;j=right;
 		if(left>=right) {
 			return;
 			}//if(left>=right) 
 		String center = sYMD[(left+right)/2];
 		i = left-1;
 		j = right+1;
 		do{
 			while(sYMD[++i].compareTo(center) < 0);
 			while(sYMD[--j].compareTo(center) > 0);
 			if(i<j){
 				String T = ma[i];
 				ma[i] = ma[j];
 				ma[j] =  T;
 				T = eYMD[i];
 				eYMD[i] = eYMD[j];
 				eYMD[j] =  T;
 				T = pr[i];
 				pr[i] = pr[j];
 				pr[j] =  T;
 				T = sYMD[i];
 				sYMD[i] = sYMD[j];
 				sYMD[j] =  T;
 				T = todo[i];
 				todo[i] = todo[j];
 				todo[j] =  T;
 				}//if(i<j) {
 			else {
 				recordSortS(left,i-1);
 				recordSortS(j+1,right);
 				return;
 				}//else
 			}while(true);//do

 		}//recordSortS()

 //------------------------------------------------------------
	 //                           ToDoクイックソート（タスク）

	 public void recordSortT(int left , int right){
 		// Same partition scheme keyed on task text. compareTo orders by character code, so ASCII
 		// upper case sorts before lower case and no locale collation is applied.
 		int i,j;
 		i = left;j=right;
 		if(left>=right) {
 			return;
 			}//if(left>=right) 
 		String center = todo[(left+right)/2];
 		i = left-1;
 		j = right+1;
 		do{
 			while(todo[++i].compareTo(center) < 0);
 			while(todo[--j].compareTo(center) > 0);
 			if(i<j){
 				String T = ma[i];
 				ma[i] = ma[j];
 				ma[j] =  T;
 				T = eYMD[i];
 				eYMD[i] = eYMD[j];
 				eYMD[j] =  T;
 				T = pr[i];
 				pr[i] = pr[j];
 				pr[j] =  T;
 				T = sYMD[i];
 				sYMD[i] = sYMD[j];
 				sYMD[j] =  T;
 				T = todo[i];
 				todo[i] = todo[j];
 				todo[j] =  T;
 				}//if(i<j) {
 			else {
 				recordSortT(left,i-1);
 				recordSortT(j+1,right);
 				return;
 				}//else
 			}while(true);//do

 		}//recordSortT()

 //------------------------------------------------------------
	 //                           ToDo更新（追加・更新）

	 public void updateTodo(String um,int dd){

 		// An update seeds the dialog with the selected record's fields joined with no separator:
 		// mode letter, 8-digit due date, priority, 8-digit start date, then the text.
 		if(um.equals("U")){
 			s = um+eYMD[uPP]+pr[uPP]+sYMD[uPP]+todo[uPP];
 		}else{
 			// Only additions need a free slot; at capacity the method returns without opening the
 			// dialog.
 			if(cunTodo >= cunTodoEnd){
 				labelMsg.setText("  終了件数まで領域を使用しました｡一度終了し再起動してください");
 				upsw = 0;
 				return;
 			}
 			int y,m,d;
 			// 0 comes from the 新規 button and means today; a calendar cell passes its day number,
 			// dated in the month the calendar shows.
 			if(dd == 0){
 				Calendar c1 = Calendar.getInstance();
 				y = c1.get(Calendar.YEAR);
 				m = c1.get(Calendar.MONTH)+1;
 				d = c1.get(Calendar.DATE);
 			}else{
 				y = bYY;
 				m = bMM;
 				d = dd;
 			}
 			// Packs the date as yyyymmdd: month 3 and day 7 add 307, so month and day always fill
 			// the last four digits with zeros.
 			i = y*10000+m*100+d;
 			String symd= Integer.toString(i);
 			// A new record starts with due and start dates set to the same day, priority "2" and
 			// placeholder task text.
 			s = um+symd+"2"+symd+"ToDon内容入力";
		}
 		Dialog4 = new todoDialog(this,s);
 		Dialog4.show();
 		// The answers are read right after show returns. Only 'Y' stores anything, so a cancelled
 		// dialog leaves the arrays unchanged.
 		if(Dialog4.ansReturn() == 'Y'){
 			if(um.equals("A")){
 				todoAdd();
 			}
 			if(um.equals("U")){
 				todoUpDate();
 			}

 		}

 		// The selection is cleared whatever the answer, so the next edit needs a new row click.
 		upsw = 0;

 		System.gc();

 	}

 //------------------------------------------------------------
	 //                             ToDo追加

	 public void todoAdd(){

 		// Appends at slot cunTodo, which updateTodo checked is below capacity; new records are
 		// always open. The list is not re-sorted, so the record stays last until a header is
 		// pressed.
 		ma[cunTodo] = "OK";
 		pr[cunTodo] = Dialog4.ansP();
 		eYMD[cunTodo] = Dialog4.ansEymd();
 		sYMD[cunTodo] = Dialog4.ansSymd();
 		todo[cunTodo] = Dialog4.ansTodo();
 		cunTodo ++;
 		sb1.setMaximum(cunTodo);
 		sb1.setValue(cunTodo);
 		labelMsg.setText("　最終行にデータを追加しました");
 		// Shows the last five records: with 30 records, the top row becomes record 25. sBP
 		// follows, so row clicks map to the right records.
 		i1 = cunTodo - 5;
 		if(i1 < 0){
 			i1 = 0;
 		}
 		dispTodo(i1);
 		sBP = i1 ;


 	}

 //------------------------------------------------------------
	 //                             ToDo更新

	 public void todoUpDate(){

 		// Called only for records already marked "OK". The record keeps its slot and the list is
 		// not re-sorted.
 		ma[uPP] = "OK";
 		pr[uPP] = Dialog4.ansP();
 		eYMD[uPP] = Dialog4.ansEymd();
 		sYMD[uPP] = Dialog4.ansSymd();
 		todo[uPP] = Dialog4.ansTodo();
 		dispTodo(sBP);


 	}

 //------------------------------------------------------------
	 //                             ToDoプロット

	 public void dispTodo(int sp){

 		// Every row is cleared first, so rows past the last record stay blank.
 		for(i=0;i<25;i++){
 			laMa[i].setText("");
 			laEYMD[i].setText("");
 			laPr[i].setText("");
 			laSYMD[i].setText("");
 			laTodo[i].setText("");
 		}
 		for(i=0;i<25;i++){
 			// Only slots below cunTodo are shown; with sp=20 and 30 records, rows 0 to 9 show
 			// records 20 to 29.
 			if(i+sp <= cunTodo-1){
 				String sma = "";
 				// Open records ("OK") leave the mark column blank.
 				if(ma[i+sp].equals("ok"))  sma="完了";
 				if(ma[i+sp].equals("del")) sma="削除";
 				laMa[i].setText(sma);
 				sma = eYMD[i+sp];
 				String y = sma.substring(0,4);
 				String m = sma.substring(4,6);
 				String d = sma.substring(6,8);
 				sma = y+"/"+m+"/"+d;
 				laEYMD[i].setText(sma);
 				// Any other priority value leaves the column blank.
 				if(pr[i+sp].equals("1"))  laPr[i].setText("高");
 				if(pr[i+sp].equals("2"))  laPr[i].setText("中");
 				if(pr[i+sp].equals("3"))  laPr[i].setText("低");
 				sma = sYMD[i+sp];
 				y = sma.substring(0,4);
 				m = sma.substring(4,6);
 				d = sma.substring(6,8);
 				sma = y+"/"+m+"/"+d;
 				laSYMD[i].setText(sma);
 				laTodo[i].setText(todo[i+sp]);
 			}
 		}
 		todoColorSet();

 	}

 //-----------------------------------------------------------
	 //                         カラー

	 public void todoColorSet(){

 		Calendar c1 = Calendar.getInstance();
 		// Today as a yyyymmdd integer, the same form as the stored dates, so a plain integer
 		// comparison orders them by date.
 		int today = c1.get(Calendar.YEAR)*10000;
 		today = today + (c1.get(Calendar.MONTH)+1)*100;
 		today = today + c1.get(Calendar.DATE);

 		for(i=0;i<25;i++){
 			laMa[i].setBackground(Color.white);
 			laEYMD[i].setBackground(Color.white);
 			laPr[i].setBackground(Color.white);
 			laSYMD[i].setBackground(Color.white);
 			laTodo[i].setBackground(Color.white);
 			// Works from the displayed text: characters 0-4, 5-7 and 8-10 of yyyy/mm/dd drop the
 			// slashes. Blank rows stay white.
 			String sEymd = laEYMD[i].getText();
 			if(!sEymd.equals("")){
 				String y = sEymd.substring(0,4);
 				String m = sEymd.substring(5,7);
 				String d = sEymd.substring(8,10);
 				sEymd = y+m+d;
 				int eymd = Integer.parseInt(sEymd);
 				// Overdue rows turn pink and rows due today turn light cyan; later ones stay
 				// white.
 				if(eymd < today){
 					laMa[i].setBackground(new Color(255,200,255));
 					laEYMD[i].setBackground(new Color(255,200,255));
 					laPr[i].setBackground(new Color(255,200,255));
 					laSYMD[i].setBackground(new Color(255,200,255));
 					laTodo[i].setBackground(new Color(255,200,255));
 				}
 				if(eymd == today){
 					laMa[i].setBackground(new Color(200,255,255));
 					laEYMD[i].setBackground(new Color(200,255,255));
 					laPr[i].setBackground(new Color(200,255,255));
 					laSYMD[i].setBackground(new Color(200,255,255));
 					laTodo[i].setBackground(new Color(200,255,255));
 				}
 			}
 		}

 	}

 //-----------------------------------------------------------
	 //                      選択行カラー
	 public void todoPColorSet(){

 		// Recolors all rows first, so any earlier highlight is cleared.
 		todoColorSet();

 		// Row of the selected record: with uPP 32 and sBP 30, this is row 2. uPP must lie within
 		// the 25 rows starting at sBP.
 		i = uPP-sBP;
 		// A blank row, clicked past the last record, gets no highlight. Otherwise four columns
 		// turn pale yellow in place of the due-date color, and the mark column is left as it was.
 		if(laEYMD[i].getText().equals("")){
 			i = i;
 		}else{
 			laEYMD[i].setBackground(new Color(255,255,200));
 			laPr  [i].setBackground(new Color(255,255,200));
 			laSYMD[i].setBackground(new Color(255,255,200));
 			laTodo[i].setBackground(new Color(255,255,200));
 		}

 	}

 //-----------------------------------------------------------
	 //                            現在日付ゲット

	 public void dateSetb(){

 	 	// Sets the shown calendar month to the current one; bDD and bYMD fix the first day of that
 	 	// month.
 	 	Calendar c1 = Calendar.getInstance();

 	 	bYY  = c1.get(Calendar.YEAR);
 		bMM  = c1.get(Calendar.MONTH)+1;
 		bDD  = 1;
 		bYMD = bYY*10000+bMM*100+bDD;

 	}

 //------------------------------------------------------------
	 //                             カレンダー編集

	 public void dispCal(int yy,int mm){

 		// Draws the month yy/mm: clears every cell, then writes the day numbers starting at the
 		// weekday offset of day 1.
 		Calendar c1 = Calendar.getInstance();
 		int we,ddE;
 		int ddS = 1;

 		for(i=0;i<42;i++){
 			bt[i].setLabel("");
 		}

 		String a = Integer.toString(yy)+" 年 "+Integer.toString(mm)+" 月 ";
 		buYYMM.setLabel(a);

 		// Calendar months count from 0, hence mm-1.
 		c1.set(yy,mm-1,ddS);
 		// DAY_OF_WEEK is 1 for Sunday, so we is the column of day 1 counted from Sunday, 0 to 6.
 		we  = c1.get(Calendar.DAY_OF_WEEK)-1;
 		// ddS becomes 0. It serves as day 0 in the next set call and as the counter the fill loop
 		// increments before writing, so the first cell reads 1.
 		ddS--;
 		// 翌月0日＝当月の末日
 		c1.set(yy,mm,ddS);
 		// For example, mm=2 in a leap year gives 29.
 		ddE = c1.get(Calendar.DATE);

 		// Cells we to we+ddE-1 are filled. At worst, day 1 falls on Saturday (we=6) in a 31-day
 		// month, reaching cell 36, inside the 42.
 		for(i=0;i<ddE;i++){
 			ddS ++;
 			bt[i+we].setLabel(Integer.toString(ddS));
 		}


 			}

 //------------------------------------------------------------
	 //                         今後の予定読み込み

	 	public void getYotei(){

	 		// Appends to the text area every entry in yotei.txt dated today or later, in file
	 		// order; the area is not cleared first.
	 		String buff="";

	 		try{
 			FileReader frIn = new FileReader("yotei.txt");
 			BufferedReader brIn = new BufferedReader(frIn);
 			Calendar c1 = Calendar.getInstance();
 			int y = c1.get(Calendar.YEAR);
 			int m = c1.get(Calendar.MONTH)+1;
 			int d = c1.get(Calendar.DATE);
 			int yymd = 0;
 			// Today as yyyymmdd, for comparison with each line's second field.
 			int ymd = y*10000+m*100+d;
 			while((buff=brIn.readLine()) != null){
 				if(buff.length() !=0){
 					s ="";
 					StringTokenizer inbb=new StringTokenizer(buff,"\t");
 					// The first field is skipped and the second must parse as an integer date.
 					// Each non-empty line needs at least five fields, since the three after the
 					// date are read without a count check.
 					s = inbb.nextToken();
 					s = inbb.nextToken();
 					yymd = Integer.parseInt(s);
 					if(ymd <= yymd){
 						// The date and the next three fields are joined with "|", one entry per
 						// text-area line.
 						s = s+"|"+inbb.nextToken();
 						s = s+"|"+inbb.nextToken();
 						s = s+"|"+inbb.nextToken();
 						textAreaYotei.append(s+'\n');
 					}

 				}
 			}
 			brIn.close();
 			frIn.close();
 		}catch(IOException e){
 			labelMsg.setBackground(Color.red);
 			labelMsg.setText("｢yotei.TXT｣ファイルＩ／Ｏエラーです");
 		}

 	}

 //------------------------------------------------------------
	 //                             ToDo件数表示

	 public void dispCun(){

 		// Shows the records in use against the capacity.
 		labelMsg.setText("メッセージ：ToDo件数："+cunTodo+" /  "+cunTodoEnd+" です");
 	}

 //------------------------------------------------------------
	 //                           Frameアクション
	 public void actionPerformed( ActionEvent e ){

 		// The action command is the label of the button or menu item, or a calendar cell's day
 		// number.
 		String s1 = e.getActionCommand();

 		//　更新・完了・削除
 		dispCun();
 		// Update, delete and done act only when upsw is 1, as set by a row click. Update opens the
 		// dialog only for open records.
 		if(s1.equals("更新") && upsw == 1){
 			if(ma[uPP].equals("del")){
 				labelMsg.setText("　削除データです");
 			}
 			if(ma[uPP].equals("ok")){
 				labelMsg.setText("　完了データです");
 			}
 			if(ma[uPP].equals("OK")){
 				updateTodo("U",0);
 			}

 		}else if(s1.equals("削除") && upsw == 1){
 			// Delete toggles: a deleted record is restored to open, and a done or open record
 			// becomes deleted.
 			if(ma[uPP].equals("del")){
 				ma[uPP] = "OK";
 				labelMsg.setText("　削除を解除しました");
 			}else if(ma[uPP].equals("ok")){
 				ma[uPP] = "del";
 				labelMsg.setText("　完了データを削除しました");
 			}else if(ma[uPP].equals("OK")){
 				ma[uPP] = "del";
 				labelMsg.setText("　データを削除しました");
 			}
 			dispTodo(sBP);
 		}else if(s1.equals("完了") && upsw == 1){
 			// Done toggles between open and done; a deleted record is left as it is.
 			if(ma[uPP].equals("del")){
 				labelMsg.setText("　削除データです");
 			}else if(ma[uPP].equals("ok")){
 				ma[uPP] = "OK";
 				labelMsg.setText("　完了を解除しました");
 			}else if(ma[uPP].equals("OK")){
 				ma[uPP] = "ok";
 				labelMsg.setText("　データを完了にしました");
 			}
 			dispTodo(sBP);
 		}
 		// Cleared after every action, so each edit needs its own row click.
 		upsw = 0;

 		//終了
 		if(s1.equals("終了")){
 			// Saves, then nulls the arrays; windowDeactivated checks ma for null, so it does not
 			// save again after this.
 			saveTodo();
 			ma = null;
 			eYMD = null;
 			pr = null;
 			sYMD = null;
 			todo = null;
 			dispose();
 		}//if(s1.equal("終了"))
 		//ソート
 		else if(s1.equals("ﾏｰｸ")){
 			// Every sort returns to the top with record 0 as the selected index. upsw is already
 			// 0, so nothing is acted on until a row is clicked.
 			if(cunTodo != 0){
 				recordSortM(0,cunTodo-1);
 			}
 			sb1.setValue(0);
 			uPP = 0;
 			sBP = 0;
 			dispTodo(0);
 		}else if(s1.equals("期  日")){
 			if(cunTodo != 0){
 				recordSortK(0,cunTodo-1);
 			}
 			sb1.setValue(0);
 			uPP = 0;
 			sBP = 0;
 			dispTodo(0);
 		}else if(s1.equals("優")){
 			if(cunTodo != 0){
 				recordSortP(0,cunTodo-1);
 			}
 			sb1.setValue(0);
 			uPP = 0;
 			sBP = 0;
 			dispTodo(0);
 		}else if(s1.equals("開始日")){
 			if(cunTodo != 0){
 				recordSortS(0,cunTodo-1);
 			}
 			sb1.setValue(0);
 			uPP = 0;
 			sBP = 0;
 			dispTodo(0);
 		}else if(s1.equals("タ  ス  ク")){
 			if(cunTodo != 0){
 				recordSortT(0,cunTodo-1);
 			}
 			sb1.setValue(0);
 			uPP = 0;
 			sBP = 0;
 			dispTodo(0);
 		}
 		//カレンダー
 		else if(s1.equals("<")){
 			//前月の指定
 			bMM -- ;
 			// Going back from January gives December of the previous year.
 			if(bMM == 0 ){
 				bYY--;
 				bMM = 12;
 			}
 			dispCal(bYY,bMM);
 		}else if(s1.equals(">")){
 			//次月の指定
 			bMM ++;
 			// Going forward from December gives January of the next year.
 			if(bMM == 13){
 				bYY ++ ;
 				bMM = 1;
 			}
 			dispCal(bYY,bMM);
 		}else if(s1.equals("検索")){
 			// Finds the first record whose task text contains the entered text as a case-sensitive
 			// substring. That record goes to the top row and is highlighted; with no match,
 			// nothing changes.
 			Dialog5 = new seatcDialog(this);
 			Dialog5.show();
 			if(Dialog5.ansReturn() == 'Y'){
 				String sW = Dialog5.ansSdata();
 				for(i=0;i<cunTodo;i++){
 					if(todo[i].indexOf(sW) >= 0){
 						// uPP points at the match but upsw stays 0, so editing still needs a row
 						// click.
 						sBP = i;
 						uPP = i;
 						sb1.setValue(i);
 						dispTodo(i);
 						todoPColorSet();
 						System.gc();
 						break;
 					}
 				}
 				}
 				System.gc();
 		}
 		//画面ボタンの抽出
 		else if(s1.equals("新規")){
 			// 新規 adds a record dated today; a calendar cell below passes its day instead.
 			updateTodo("A",0);
 		}
 		else if(s1.equals("1"))
 			updateTodo("A",1);
 		else if(s1.equals("2"))
 			updateTodo("A",2);
 		else if(s1.equals("3"))
 			updateTodo("A",3);
 		else if(s1.equals("4"))
 			updateTodo("A",4);
 		else if(s1.equals("5"))
 			updateTodo("A",5);
 		else if(s1.equals("6"))
 			updateTodo("A",6);
 		else if(s1.equals("7"))
 			updateTodo("A",7);
 		else if(s1.equals("8"))
 			updateTodo("A",8);
 		else if(s1.equals("9"))
 			updateTodo("A",9);
 		else if(s1.equals("10"))
 			updateTodo("A",10);
 		else if(s1.equals("11"))
 			updateTodo("A",11);
 		else if(s1.equals("12"))
 			updateTodo("A",12);
 		else if(s1.equals("13"))
 			updateTodo("A",13);
 		else if(s1.equals("14"))
 			updateTodo("A",14);
 		else if(s1.equals("15"))
 			updateTodo("A",15);
 		else if(s1.equals("16"))
 			updateTodo("A",16);
 		else if(s1.equals("17"))
 			updateTodo("A",17);
 		else if(s1.equals("18"))
 			updateTodo("A",18);
 		else if(s1.equals("19"))
 			updateTodo("A",19);
 		else if(s1.equals("20"))
 			updateTodo("A",20);
 		else if(s1.equals("21"))
 			updateTodo("A",21);
 		else if(s1.equals("22"))
 			updateTodo("A",22);
 		else if(s1.equals("23"))
 			updateTodo("A",23);
 		else if(s1.equals("24"))
 			updateTodo("A",24);
 		else if(s1.equals("25"))
 			updateTodo("A",25);
 		else if(s1.equals("26"))
 			updateTodo("A",26);
 		else if(s1.equals("27"))
 			updateTodo("A",27);
 		else if(s1.equals("28"))
 			updateTodo("A",28);
 		else if(s1.equals("29"))
 			updateTodo("A",29);
 		else if(s1.equals("30"))
 			updateTodo("A",30);
 		else if(s1.equals("31"))
 			updateTodo("A",31);

 		}

 //------------------------------------------------------------
	 //                           スクロールアクション

	 public void adjustmentValueChanged(AdjustmentEvent e){

 		if(e.getSource() == sb1){
 			// The scrollbar value becomes the record in row 0. The selection is cleared because
 			// each row now shows another record.
 			sBP = sb1.getValue();
 			dispTodo(sBP);
 			dispCun();
 			upsw = 0;
 		}
 	}

 //------------------------------------------------------------
	 //                         マウスクリック

	 static class MosListener extends MouseAdapter {
 		/**
 		 * The frame whose fields this listener reads and sets.
 		 */
 		private final todoFrame frame;

 		MosListener (todoFrame frame){
 			this.frame = frame;
 		}	
 		/**
 		 * Sets upsw to 1 and uPP to sBP plus the clicked label's row, the same for all five
 		 * columns of a row. For example, the task label of row 3 with sBP 20 selects record 23. A
 		 * source matching no label leaves uPP unchanged.
 		 */
 		public void mouseClicked(MouseEvent e){
 			frame.dispCun();
 			frame.upsw = 1;
 			if (e.getSource().equals( frame.laMa[0])){
 				frame.uPP = frame.sBP;
 			}else if (e.getSource().equals( frame.laMa[1])){
 				frame.uPP = frame.sBP+1;
 			}else if (e.getSource().equals( frame.laMa[2])){
 				frame.uPP = frame.sBP+2;
 			}else if (e.getSource().equals( frame.laMa[3])){
 				frame.uPP = frame.sBP+3;
 			}else if (e.getSource().equals( frame.laMa[4])){
 				frame.uPP = frame.sBP+4;
 			}else if (e.getSource().equals( frame.laMa[5])){
 				frame.uPP = frame.sBP+5;
 			}else if (e.getSource().equals( frame.laMa[6])){
 				frame.uPP = frame.sBP+6;
 			}else if (e.getSource().equals( frame.laMa[7])){
 				frame.uPP = frame.sBP+7;
 			}else if (e.getSource().equals( frame.laMa[8])){
 				frame.uPP = frame.sBP+8;
 			}else if (e.getSource().equals( frame.laMa[9])){
 				frame.uPP = frame.sBP+9;
 			}else if (e.getSource().equals( frame.laMa[10])){
 				frame.uPP = frame.sBP+10;
 			}else if (e.getSource().equals( frame.laMa[11])){
 				frame.uPP = frame.sBP+11;
 			}else if (e.getSource().equals( frame.laMa[12])){
 				frame.uPP = frame.sBP+12;
 			}else if (e.getSource().equals( frame.laMa[13])){
 				frame.uPP = frame.sBP+13;
 			}else if (e.getSource().equals( frame.laMa[14])){
 				frame.uPP = frame.sBP+14;
 			}else if (e.getSource().equals( frame.laMa[15])){
 				frame.uPP = frame.sBP+15;
 			}else if (e.getSource().equals( frame.laMa[16])){
 				frame.uPP = frame.sBP+16;
 			}else if (e.getSource().equals( frame.laMa[17])){
 				frame.uPP = frame.sBP+17;
 			}else if (e.getSource().equals( frame.laMa[18])){
 				frame.uPP = frame.sBP+18;
 			}else if (e.getSource().equals( frame.laMa[19])){
 				frame.uPP = frame.sBP+19;
 			}else if (e.getSource().equals( frame.laMa[20])){
 				frame.uPP = frame.sBP+20;
 			}else if (e.getSource().equals( frame.laMa[21])){
 				frame.uPP = frame.sBP+21;
 			}else if (e.getSource().equals( frame.laMa[22])){
 				frame.uPP = frame.sBP+22;
 			}else if (e.getSource().equals( frame.laMa[23])){
 				frame.uPP = frame.sBP+23;
 			}else if (e.getSource().equals( frame.laMa[24])){
 				frame.uPP = frame.sBP+24;
 			}

 			else if (e.getSource().equals( frame.laEYMD[0])){
 				frame.uPP = frame.sBP;
 			}else if (e.getSource().equals( frame.laEYMD[1])){
 				frame.uPP = frame.sBP+1;
 			}else if (e.getSource().equals( frame.laEYMD[2])){
 				frame.uPP = frame.sBP+2;
 			}else if (e.getSource().equals( frame.laEYMD[3])){
 				frame.uPP = frame.sBP+3;
 			}else if (e.getSource().equals( frame.laEYMD[4])){
 				frame.uPP = frame.sBP+4;
 			}else if (e.getSource().equals( frame.laEYMD[5])){
 				frame.uPP = frame.sBP+5;
 			}else if (e.getSource().equals( frame.laEYMD[6])){
 				frame.uPP = frame.sBP+6;
 			}else if (e.getSource().equals( frame.laEYMD[7])){
 				frame.uPP = frame.sBP+7;
 			}else if (e.getSource().equals( frame.laEYMD[8])){
 				frame.uPP = frame.sBP+8;
 			}else if (e.getSource().equals( frame.laEYMD[9])){
 				frame.uPP = frame.sBP+9;
 			}else if (e.getSource().equals( frame.laEYMD[10])){
 				frame.uPP = frame.sBP+10;
 			}else if (e.getSource().equals( frame.laEYMD[11])){
 				frame.uPP = frame.sBP+11;
 			}else if (e.getSource().equals( frame.laEYMD[12])){
 				frame.uPP = frame.sBP+12;
 			}else if (e.getSource().equals( frame.laEYMD[13])){
 				frame.uPP = frame.sBP+13;
 			}else if (e.getSource().equals( frame.laEYMD[14])){
 				frame.uPP = frame.sBP+14;
 			}else if (e.getSource().equals( frame.laEYMD[15])){
 				frame.uPP = frame.sBP+15;
 			}else if (e.getSource().equals( frame.laEYMD[16])){
 				frame.uPP = frame.sBP+16;
 			}else if (e.getSource().equals( frame.laEYMD[17])){
 				frame.uPP = frame.sBP+17;
 			}else if (e.getSource().equals( frame.laEYMD[18])){
 				frame.uPP = frame.sBP+18;
 			}else if (e.getSource().equals( frame.laEYMD[19])){
 				frame.uPP = frame.sBP+19;
 			}else if (e.getSource().equals( frame.laEYMD[20])){
 				frame.uPP = frame.sBP+20;
 			}else if (e.getSource().equals( frame.laEYMD[21])){
 				frame.uPP = frame.sBP+21;
 			}else if (e.getSource().equals( frame.laEYMD[22])){
 				frame.uPP = frame.sBP+22;
 			}else if (e.getSource().equals( frame.laEYMD[23])){
 				frame.uPP = frame.sBP+23;
 			}else if (e.getSource().equals( frame.laEYMD[24])){
 				frame.uPP = frame.sBP+24;
 			}

 			else if (e.getSource().equals( frame.laPr[0])){
 				frame.uPP = frame.sBP;
 			}else if (e.getSource().equals( frame.laPr[1])){
 				frame.uPP = frame.sBP+1;
 			}else if (e.getSource().equals( frame.laPr[2])){
 				frame.uPP = frame.sBP+2;
 			}else if (e.getSource().equals( frame.laPr[3])){
 				frame.uPP = frame.sBP+3;
 			}else if (e.getSource().equals( frame.laPr[4])){
 				frame.uPP = frame.sBP+4;
 			}else if (e.getSource().equals( frame.laPr[5])){
 				frame.uPP = frame.sBP+5;
 			}else if (e.getSource().equals( frame.laPr[6])){
 				frame.uPP = frame.sBP+6;
 			}else if (e.getSource().equals( frame.laPr[7])){
 				frame.uPP = frame.sBP+7;
 			}else if (e.getSource().equals( frame.laPr[8])){
 				frame.uPP = frame.sBP+8;
 			}else if (e.getSource().equals( frame.laPr[9])){
 				frame.uPP = frame.sBP+9;
 			}else if (e.getSource().equals( frame.laPr[10])){
 				frame.uPP = frame.sBP+10;
 			}else if (e.getSource().equals( frame.laPr[11])){
 				frame.uPP = frame.sBP+11;
 			}else if (e.getSource().equals( frame.laPr[12])){
 				frame.uPP = frame.sBP+12;
 			}else if (e.getSource().equals( frame.laPr[13])){
 				frame.uPP = frame.sBP+13;
 			}else if (e.getSource().equals( frame.laPr[14])){
 				frame.uPP = frame.sBP+14;
 			}else if (e.getSource().equals( frame.laPr[15])){
 				frame.uPP = frame.sBP+15;
 			}else if (e.getSource().equals( frame.laPr[16])){
 				frame.uPP = frame.sBP+16;
 			}else if (e.getSource().equals( frame.laPr[17])){
 				frame.uPP = frame.sBP+17;
 			}else if (e.getSource().equals( frame.laPr[18])){
 				frame.uPP = frame.sBP+18;
 			}else if (e.getSource().equals( frame.laPr[19])){
 				frame.uPP = frame.sBP+19;
 			}else if (e.getSource().equals( frame.laPr[20])){
 				frame.uPP = frame.sBP+20;
 			}else if (e.getSource().equals( frame.laPr[21])){
 				frame.uPP = frame.sBP+21;
 			}else if (e.getSource().equals( frame.laPr[22])){
 				frame.uPP = frame.sBP+22;
 			}else if (e.getSource().equals( frame.laPr[23])){
 				frame.uPP = frame.sBP+23;
 			}else if (e.getSource().equals( frame.laPr[24])){
 				frame.uPP = frame.sBP+24;
 			}

 			else if (e.getSource().equals( frame.laSYMD[0])){
 				frame.uPP = frame.sBP;
 			}else if (e.getSource().equals( frame.laSYMD[1])){
 				frame.uPP = frame.sBP+1;
 			}else if (e.getSource().equals( frame.laSYMD[2])){
 				frame.uPP = frame.sBP+2;
 			}else if (e.getSource().equals( frame.laSYMD[3])){
 				frame.uPP = frame.sBP+3;
 			}else if (e.getSource().equals( frame.laSYMD[4])){
 				frame.uPP = frame.sBP+4;
 			}else if (e.getSource().equals( frame.laSYMD[5])){
 				frame.uPP = frame.sBP+5;
 			}else if (e.getSource().equals( frame.laSYMD[6])){
 				frame.uPP = frame.sBP+6;
 			}else if (e.getSource().equals( frame.laSYMD[7])){
 				frame.uPP = frame.sBP+7;
 			}else if (e.getSource().equals( frame.laSYMD[8])){
 				frame.uPP = frame.sBP+8;
 			}else if (e.getSource().equals( frame.laSYMD[9])){
 				frame.uPP = frame.sBP+9;
 			}else if (e.getSource().equals( frame.laSYMD[10])){
 				frame.uPP = frame.sBP+10;
 			}else if (e.getSource().equals( frame.laSYMD[11])){
 				frame.uPP = frame.sBP+11;
 			}else if (e.getSource().equals( frame.laSYMD[12])){
 				frame.uPP = frame.sBP+12;
 			}else if (e.getSource().equals( frame.laSYMD[13])){
 				frame.uPP = frame.sBP+13;
 			}else if (e.getSource().equals( frame.laSYMD[14])){
 				frame.uPP = frame.sBP+14;
 			}else if (e.getSource().equals( frame.laSYMD[15])){
 				frame.uPP = frame.sBP+15;
 			}else if (e.getSource().equals( frame.laSYMD[16])){
 				frame.uPP = frame.sBP+16;
 			}else if (e.getSource().equals( frame.laSYMD[17])){
 				frame.uPP = frame.sBP+17;
 			}else if (e.getSource().equals( frame.laSYMD[18])){
 				frame.uPP = frame.sBP+18;
 			}else if (e.getSource().equals( frame.laSYMD[19])){
 				frame.uPP = frame.sBP+19;
 			}else if (e.getSource().equals( frame.laSYMD[20])){
 				frame.uPP = frame.sBP+20;
 			}else if (e.getSource().equals( frame.laSYMD[21])){
 				frame.uPP = frame.sBP+21;
 			}else if (e.getSource().equals( frame.laSYMD[22])){
 				frame.uPP = frame.sBP+22;
 			}else if (e.getSource().equals( frame.laSYMD[23])){
 				frame.uPP = frame.sBP+23;
 			}else if (e.getSource().equals( frame.laSYMD[24])){
 				frame.uPP = frame.sBP+24;
 			}

 			else if (e.getSource().equals( frame.laTodo[0])){
 				frame.uPP = frame.sBP;
 			}else if (e.getSource().equals( frame.laTodo[1])){
 				frame.uPP = frame.sBP+1;
 			}else if (e.getSource().equals( frame.laTodo[2])){
 				frame.uPP = frame.sBP+2;
 			}else if (e.getSource().equals( frame.laTodo[3])){
 				frame.uPP = frame.sBP+3;
 			}else if (e.getSource().equals( frame.laTodo[4])){
 				frame.uPP = frame.sBP+4;
 			}else if (e.getSource().equals( frame.laTodo[5])){
 				frame.uPP = frame.sBP+5;
 			}else if (e.getSource().equals( frame.laTodo[6])){
 				frame.uPP = frame.sBP+6;
 			}else if (e.getSource().equals( frame.laTodo[7])){
 				frame.uPP = frame.sBP+7;
 			}else if (e.getSource().equals( frame.laTodo[8])){
 				frame.uPP = frame.sBP+8;
 			}else if (e.getSource().equals( frame.laTodo[9])){
 				frame.uPP = frame.sBP+9;
 			}else if (e.getSource().equals( frame.laTodo[10])){
 				frame.uPP = frame.sBP+10;
 			}else if (e.getSource().equals( frame.laTodo[11])){
 				frame.uPP = frame.sBP+11;
 			}else if (e.getSource().equals( frame.laTodo[12])){
 				frame.uPP = frame.sBP+12;
 			}else if (e.getSource().equals( frame.laTodo[13])){
 				frame.uPP = frame.sBP+13;
 			}else if (e.getSource().equals( frame.laTodo[14])){
 				frame.uPP = frame.sBP+14;
 			}else if (e.getSource().equals( frame.laTodo[15])){
 				frame.uPP = frame.sBP+15;
 			}else if (e.getSource().equals( frame.laTodo[16])){
 				frame.uPP = frame.sBP+16;
 			}else if (e.getSource().equals( frame.laTodo[17])){
 				frame.uPP = frame.sBP+17;
 			}else if (e.getSource().equals( frame.laTodo[18])){
 				frame.uPP = frame.sBP+18;
 			}else if (e.getSource().equals( frame.laTodo[19])){
 				frame.uPP = frame.sBP+19;
 			}else if (e.getSource().equals( frame.laTodo[20])){
 				frame.uPP = frame.sBP+20;
 			}else if (e.getSource().equals( frame.laTodo[21])){
 				frame.uPP = frame.sBP+21;
 			}else if (e.getSource().equals( frame.laTodo[22])){
 				frame.uPP = frame.sBP+22;
 			}else if (e.getSource().equals( frame.laTodo[23])){
 				frame.uPP = frame.sBP+23;
 			}else if (e.getSource().equals( frame.laTodo[24])){
 				frame.uPP = frame.sBP+24;
 			}
 			// Highlights the selected row using the uPP just set.
 			frame.todoPColorSet();

 		}
 	}

 //------------------------------------------------------------
	 //                           ウィンドウリスナー

 	static class MyListener extends WindowAdapter{
 		/**
 		 * The frame this listener saves and disposes.
 		 */
 		private final todoFrame frame;

 		MyListener (todoFrame frame){
 			this.frame = frame;
 		}

 		/**
 		 * Closing the window does the same as 終了: save, drop the arrays, dispose.
 		 */
 		public void windowClosing(WindowEvent e){
 			frame.saveTodo();
 			frame.ma = null;
 			frame.eYMD = null;
 			frame.pr = null;
 			frame.sYMD = null;
 			frame.todo = null;
 			frame.dispose();
 		}

 		/**
 		 * Runs each time the window loses activation, such as when another window takes focus, so
 		 * the open records are saved then too.
 		 */
 		public void windowDeactivated(WindowEvent e){
 			// After a close the arrays are null and the file stays as the close wrote it.
 			if(frame.ma != null) frame.saveTodo();
 		}
 	}
}
