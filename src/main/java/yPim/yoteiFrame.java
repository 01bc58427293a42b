package yPim;

import java.awt.Button;
import java.awt.CardLayout;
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
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * Implements ActionListener itself, so every button and menu item registered with this frame
 * arrives at actionPerformed, which tells them apart by their label text.
 */
class yoteiFrame extends Frame implements ActionListener {

	/**
	 * Handles clicks on the labels and text areas of all three cards. Each click first clears the
	 * selection and resets the message line. Only a day-card hour label laD[j] or the all-day
	 * label then goes further: it prepares a new entry at that hour when iDYP[j] is empty, or
	 * selects the record whose index it holds. Clicks on the hour captions LaD or on week and
	 * month components match no branch, so they only clear the selection.
	 */
	static class MosListener extends MouseAdapter {
		private final yoteiFrame frame;
		MosListener(	final yoteiFrame frame) {
			this.frame = frame;
		}
		public	void mouseClicked(	MouseEvent e) {
			frame.iYoteiP = 0;
			frame.sYoteiP = "";
			frame.updateSw = "";
			frame.dispCun();

			// Row j stands for hour j. An empty row passes "HH:00" for that hour as the new
			// entry's time, while a filled row passes the stored record index.
			if (e.getSource().equals( frame.laD[0] )) {
				if (frame.iDYP[0].equals("")) {
					frame.addDataSetD("00:00");
				} else {
					frame.upDataSetD(frame.iDYP[0]);
				}
			} else if (e.getSource().equals( frame.laD[1] )) {
				if (frame.iDYP[1].equals("")) {
					frame.addDataSetD("01:00");
				} else {
					frame.upDataSetD(frame.iDYP[1]);
				}
			} else if (e.getSource().equals( frame.laD[2] )) {
				if (frame.iDYP[2].equals("")) {
					frame.addDataSetD("02:00");
				} else {
					frame.upDataSetD(frame.iDYP[2]);
				}
			} else if (e.getSource().equals( frame.laD[3] )) {
				if (frame.iDYP[3].equals("")) {
					frame.addDataSetD("03:00");
				} else {
					frame.upDataSetD(frame.iDYP[3]);
				}
			} else if (e.getSource().equals( frame.laD[4] )) {
				if (frame.iDYP[4].equals("")) {
					frame.addDataSetD("04:00");
				} else {
					frame.upDataSetD(frame.iDYP[4]);
				}
			} else if (e.getSource().equals( frame.laD[5] )) {
				if (frame.iDYP[5].equals("")) {
					frame.addDataSetD("05:00");
				} else {
					frame.upDataSetD(frame.iDYP[5]);
				}
			} else if (e.getSource().equals( frame.laD[6] )) {
				if (frame.iDYP[6].equals("")) {
					frame.addDataSetD("06:00");
				} else {
					frame.upDataSetD(frame.iDYP[6]);
				}
			} else if (e.getSource().equals( frame.laD[7] )) {
				if (frame.iDYP[7].equals("")) {
					frame.addDataSetD("07:00");
				} else {
					frame.upDataSetD(frame.iDYP[7]);
				}
			} else if (e.getSource().equals( frame.laD[8] )) {
				if (frame.iDYP[8].equals("")) {
					frame.addDataSetD("08:00");
				} else {
					frame.upDataSetD(frame.iDYP[8]);
				}
			} else if (e.getSource().equals( frame.laD[9] )) {
				if (frame.iDYP[9].equals("")) {
					frame.addDataSetD("09:00");
				} else {
					frame.upDataSetD(frame.iDYP[9]);
				}
			} else if (e.getSource().equals( frame.laD[10] )) {
				if (frame.iDYP[10].equals("")) {
					frame.addDataSetD("10:00");
				} else {
					frame.upDataSetD(frame.iDYP[10]);
				}
			} else if (e.getSource().equals( frame.laD[11] )) {
				if (frame.iDYP[11].equals("")) {
					frame.addDataSetD("11:00");
				} else {
					frame.upDataSetD(frame.iDYP[11]);
				}
			} else if (e.getSource().equals( frame.laD[12] )) {
				if (frame.iDYP[12].equals("")) {
					frame.addDataSetD("12:00");
				} else {
					frame.upDataSetD(frame.iDYP[12]);
				}
			} else if (e.getSource().equals( frame.laD[13] )) {
				if (frame.iDYP[13].equals("")) {
					frame.addDataSetD("13:00");
				} else {
					frame.upDataSetD(frame.iDYP[13]);
				}
			} else if (e.getSource().equals( frame.laD[14] )) {
				if (frame.iDYP[14].equals("")) {
					frame.addDataSetD("14:00");
				} else {
					frame.upDataSetD(frame.iDYP[14]);
				}
			} else if (e.getSource().equals( frame.laD[15] )) {
				if (frame.iDYP[15].equals("")) {
					frame.addDataSetD("15:00");
				} else {
					frame.upDataSetD(frame.iDYP[15]);
				}
			} else if (e.getSource().equals( frame.laD[16] )) {
				if (frame.iDYP[16].equals("")) {
					frame.addDataSetD("16:00");
				} else {
					frame.upDataSetD(frame.iDYP[16]);
				}
			} else if (e.getSource().equals( frame.laD[17] )) {
				if (frame.iDYP[17].equals("")) {
					frame.addDataSetD("17:00");
				} else {
					frame.upDataSetD(frame.iDYP[17]);
				}
			} else if (e.getSource().equals( frame.laD[18] )) {
				if (frame.iDYP[18].equals("")) {
					frame.addDataSetD("18:00");
				} else {
					frame.upDataSetD(frame.iDYP[18]);
				}
			} else if (e.getSource().equals( frame.laD[19] )) {
				if (frame.iDYP[19].equals("")) {
					frame.addDataSetD("19:00");
				} else {
					frame.upDataSetD(frame.iDYP[19]);
				}
			} else if (e.getSource().equals( frame.laD[20] )) {
				if (frame.iDYP[20].equals("")) {
					frame.addDataSetD("20:00");
				} else {
					frame.upDataSetD(frame.iDYP[20]);
				}
			} else if (e.getSource().equals( frame.laD[21] )) {
				if (frame.iDYP[21].equals("")) {
					frame.addDataSetD("21:00");
				} else {
					frame.upDataSetD(frame.iDYP[21]);
				}
			} else if (e.getSource().equals( frame.laD[22] )) {
				if (frame.iDYP[22].equals("")) {
					frame.addDataSetD("22:00");
				} else {
					frame.upDataSetD(frame.iDYP[22]);
				}
			} else if (e.getSource().equals( frame.laD[23] )) {
				if (frame.iDYP[23].equals("")) {
					frame.addDataSetD("23:00");
				} else {
					frame.upDataSetD(frame.iDYP[23]);
				}
			} else if (e.getSource().equals( frame.laTodayY )) {
				if (frame.iDYP[24].equals("")) {
					frame.addDataSetD("99:00");
				} else {
					frame.upDataSetD(frame.iDYP[24]);
				}
			}
		}
	}
 
	/**
	 * Saves the records when the window closes or loses focus, so switching to another window also
	 * rewrites yotei.txt with the current records.
	 */
	static class MyListener extends WindowAdapter {
		private final yoteiFrame frame;
		MyListener(	final yoteiFrame frame) {
			this.frame = frame;
		}
		public void windowClosing(WindowEvent e) {
			// Saving must come before the arrays are nulled, because saveYotei reads yotei and
			// cunYotei; nulling them afterwards is what makes windowDeactivated skip its save.
			frame.saveYotei();
			frame.yotei = null;
			frame.yoteiDate = null;
			frame.dispose();
		}
		public void windowDeactivated(WindowEvent e) {
			// After a close the arrays are null and the file stays as the close wrote it.
			if (frame.yotei != null) frame.saveYotei();
		}
	}

	/**
	 * Three dates, each kept as separate year, month and day plus a yyyymmdd int: b for the month
	 * card, c for the day card, and w for the Sunday that starts the week card. The b day is 1
	 * except after a calendar day is picked, and week holds the weekday offset last computed, 0
	 * for Sunday.
	 */
	int 	bYY, bMM, bDD, bYMD,		// 日 月 指定年月日 
		cYY, cMM, cDD, cYMD,		// 日 現在年月日 
		wYY, wMM, wDD, wYMD,			// 週用年月日 
		week;

	/**
	 * Which card is showing: 0 day, 1 week, 2 month. The arrows, the calendar days, search and the
	 * today command act according to it.
	 */
	int 	inputMode = 0;

	/**---- ＣＨＭデータ領域 -----------**/
	int	cunYotei,			// コピー用ＣＨＭレコード数 
		endCunYotei,			// コピー用ＣＨＭの行列エンド。 
		CMAX = 365;			// コピー用ＣＨＭ最大値 
	/**
	 * Shared working fields: i and i1 are loop counters used by many methods, and binaryS sets sp
	 * to an index from which the matching date can be scanned forward.
	 */
	int	i,i1,sp;
	String	wym,wy,wm;
	/**
	 * sYoteiP is the text handed to the record dialog. updateSw is "A" after an empty hour is
	 * clicked, "U" after a filled one and "" otherwise, and the new, update and delete commands
	 * act only when it holds the letter they need.
	 */
	String	sYoteiP, updateSw;
	/**
	 * Slots 0..cunYotei-1 are in use, and endCunYotei is the capacity, set in the constructor as
	 * the start count plus CMAX. Every free slot holds "" and date 0.
	 */
	String	[] yotei;			// コピー用ＣＨＭエリア 
	/**
	 * Kept in step with yotei: slot k holds the date of record k as yyyymmdd. Every sort moves
	 * both arrays together, so binaryS can search this array and the text is read from yotei at
	 * the same index.
	 */
	int	[] yoteiDate;			// 予定の日付 yyyymmdd 
	/**
	 * Index into yotei of the record picked on the day card; it is meaningful only while updateSw
	 * is "U".
	 */
	int	iYoteiP;			// 選択中のレコード番号 

	/**---- メニュー領域 -----------**/
	MenuBar menuBar1;
	Menu menuF, menuE, menuG;
	MenuItem menuItemF1, menuItemF2, menuItemE1, menuItemE2, menuItemE3, menuItemG1, menuItemG2, menuItemG3, menuItemG4;

	/**---- ボタン領域 -----------**/
	Panel panel1, panel2, panel3, panel4, panel5;
	Button button1, button2, button3, button4, button5, button6, button7, button8, buttonP, buttonN;
	/**
	 * Weekday headers for the calendar; they get no listener, so the Sunday header, whose label
	 * matches the day-mode command, sends nothing.
	 */
	Button [] btW = new Button[7];
	/**
	 * The 42 day buttons form six rows of seven, enough for any month's first weekday plus its
	 * length.
	 */
	Button [] bt = new Button[42];
	Button buYYMM;

	/**---- ラベル領域 -----------**/
	Label labelToDo, labelMsg;

	/**---- テキスト領域 -----------**/
	TextArea textAreaToDo;

	/**---- ダイアログ領域 -----------**/
	yoteiDialog Dialog1;
	/**
	 * Created afresh for each use in actionPerformed, and delBach reads its year and month from
	 * the last one, so delBach must run only after that dialog has returned.
	 */
	jyymmDialog Dialog2;
	seatcDialog Dialog3;

	/**---- カード領域 -----------**/
	Button buttonDP, buttonDN;
	Button buttonWP, buttonWN;
	CardLayout layout;
	Panel panelD, panelW, panelM, panelC;
	Label laTodayY;
	Label[] LaD = new Label[24];
	/**
	 * LaD holds the fixed hour captions and laD the rows that show the day's records, one per
	 * hour.
	 */
	Label[] laD = new Label[24];
	Label[] LaWL = new Label[7];
	Label[] LaWT = new Label[24];
	Label[] laWA = new Label[24];
	Label[] laWB = new Label[24];
	Label[] laWC = new Label[24];
	Label[] laWD = new Label[24];
	Label[] laWE = new Label[24];
	Label[] laWF = new Label[24];
	Label[] laWG = new Label[24];
  	TextArea[] taM = new TextArea[42];

	/**
	 * One slot per hour plus slot 24 for all-day records. Each holds the yotei index, as a string,
	 * of the record drawn there, or "" when the hour is free; dispToday rebuilds it and
	 * MosListener reads it.
	 */
	String[] iDYP = new String[25];
	String[] iWYPA = new String[24];
	String[] iWYPB = new String[24];
	String[] iWYPC = new String[24];
	String[] iWYPD = new String[24];
	String[] iWYPE = new String[24];
	String[] iWYPF = new String[24];
	String[] iWYPG = new String[24];

	/*****************************************
	 *	予定表のメイン処理
	 *****************************************/
  
        yoteiFrame( final int cunY ) {
		super();

		setTitle("予定表 Ver0.1.1");
		setResizable(false);
		// With no layout manager, every component is placed by the pixel rectangles given below.
		setLayout(null);
		setSize(800,575);
		setCursor(Frame.WAIT_CURSOR);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();	// スクリーン全体のサイズを取得する
		// Centers the window only when the screen is wider than the 800-pixel frame; otherwise it
		// stays at the default position.
		if (d.width > 800){ setLocation( ( d.width-getSize().width)/2, (d.height-getSize().height)/2);}

		/**---- メニュー領域 -----------**/
		menuBar1 = new MenuBar();
		menuF = new Menu("ファイル");
		menuE = new Menu("編集");
		menuG = new Menu("GoTo");
		menuItemF1 = new MenuItem     ("一括削除");
		menuItemF2 = new MenuItem     ("終了");
		menuItemE1 = new MenuItem     ("新規");
		menuItemE2 = new MenuItem     ("更新");
		menuItemE3 = new MenuItem     ("削除");
		menuItemG1 = new MenuItem     ("今日");
		menuItemG2 = new MenuItem     ("日");
		menuItemG3 = new MenuItem     ("週間");
		menuItemG4 = new MenuItem     ("月間");

		/* アプリケーション・フレームにメニュー・バーをセットする */
		/* メニュー・バーにメニューを張り付ける(左からファイル、編集、GoToと配置される) */
		setMenuBar(menuBar1);
		menuBar1.add(menuF);
		menuBar1.add(menuE);
		menuBar1.add(menuG);

		/* 各メニューにメニューアイテムを張り付ける */
		menuF.add(menuItemF1);
		menuF.add(menuItemF2);
		menuE.add(menuItemE1);
		menuE.add(menuItemE2);
		menuE.add(menuItemE3);
		menuG.add(menuItemG1);
		menuG.add(menuItemG2);
		menuG.add(menuItemG3);
		menuG.add(menuItemG4);

		// メニューアイテムのイベントとアクションリスナを結びつける
		menuItemF1.addActionListener(this);
		menuItemF2.addActionListener(this);
		menuItemE1.addActionListener(this);
		menuItemE2.addActionListener(this);
		menuItemE3.addActionListener(this);
		menuItemG1.addActionListener(this);
		menuItemG2.addActionListener(this);
		menuItemG3.addActionListener(this);
		menuItemG4.addActionListener(this);

		/**---- ボタン領域 -----------**/
		panel1 = new Panel();
		// GridLayout(0,4) puts the eight command buttons in four columns, which gives two rows.
		panel1.setLayout(new GridLayout(0,4,2,2));
		panel1.setBounds(new Rectangle(601,42,200,40));
		add(panel1);

		button1 = new Button("新規");
		button2 = new Button("更新");
		button3 = new Button("削除");
		button4 = new Button("今日");
		button5 = new Button("日");
		button6 = new Button("週間");
		button7 = new Button("月間");
		button8 = new Button("検索");
		panel1.add(button1);
		panel1.add(button2);
		panel1.add(button3);
		panel1.add(button4);
		panel1.add(button5);
		panel1.add(button6);
		panel1.add(button7);
		panel1.add(button8);
		button1.addActionListener(this);
		button2.addActionListener(this);
		button3.addActionListener(this);
		button4.addActionListener(this);
		button5.addActionListener(this);
		button6.addActionListener(this);
		button7.addActionListener(this);
		button8.addActionListener(this);

		/**---- カレンダー領域 -----------**/
		panel2 = new Panel();
		panel2.setLayout(null);
		panel2.setBounds(new Rectangle(601,83,200,20));
		add(panel2);

		buttonP = new Button("<");
		buttonN = new Button(">");
		buYYMM = new Button(" ");
		buttonP.setBounds(new Rectangle(0,1,20,18));
		buttonN.setBounds(new Rectangle(176,1,20,18));
		buYYMM.setBounds(new Rectangle(22,1,150,18));
		buYYMM.setBackground(Color.white);
		panel2.add(buttonP);
		panel2.add(buttonN);
		panel2.add(buYYMM);
		buttonP.addActionListener(this);
		buttonN.addActionListener(this);
		buYYMM.addActionListener(this);

		panel3 = new Panel();
		// Seven rows of seven: the weekday headers fill the first row and the 42 day buttons the
		// six rows below. Button k therefore sits in column k % 7, with column 0 Sunday and column
		// 6 Saturday.
		panel3.setLayout(new GridLayout(7,7,1,1));
		panel3.setBounds(new Rectangle(601,103,200,150));
		add(panel3);

		btW[0] = new Button("日");
		btW[1] = new Button("月");
		btW[2] = new Button("火");
		btW[3] = new Button("水");
		btW[4] = new Button("木");
		btW[5] = new Button("金");
		btW[6] = new Button("土");
		for (i=0;i<7;i++) {	panel3.add(btW[i]); }		// 曜日 

		for (i=0;i<42;i++) {			// ボタン配置 
			bt[i] = new Button("");
			panel3.add(bt[i]);
			bt[i].addActionListener(this);
		}

		btW[0].setBackground(Color.red);
		btW[6].setBackground(Color.cyan);
		for (i=1;i<6;i++) {	btW[i].setBackground(Color.white);}

		for (i=0;i<42;i++) {	bt[i].setBackground(Color.white);}
		// Every seventh button from 0 is a Sunday cell and every seventh from 6 a Saturday cell.
		for (i=0;i<42;i+=7) {	bt[i].setBackground(Color.red);}
		for (i=6;i<42;i+=7) {	bt[i].setBackground(Color.cyan);}

		/**---- ToDo領域 -----------**/
		panel4 = new Panel();
		panel4.setLayout(null);
		panel4.setBounds(new Rectangle(601,253,200,337));
		add(panel4);

		labelToDo = new Label("  今 後 の T o D o  ");
		labelToDo.setBounds(new Rectangle(1,0,200,18));
		labelToDo.setAlignment(Label.CENTER);
		labelToDo.setBackground(Color.cyan);
		panel4.add(labelToDo);

		textAreaToDo = new TextArea("");
		textAreaToDo.setBounds(new Rectangle(1,20,200,317));
		textAreaToDo.setEditable(false);
		panel4.add(textAreaToDo);

		/**---- カード領域 -----------**/
		layout = new CardLayout(0,0);
		panelC = new Panel();
		panelC.setLayout(layout);
		panelC.setBounds(new Rectangle(1,1,600,565));
		add(panelC);

		// 予定領域 コンポーネント登録
		panelD = new Panel();
		panelW = new Panel();
		panelM = new Panel();

		panelD.setLayout(null);
		panelW.setLayout(null);
		panelM.setLayout(null);

		panelD.setBackground(Color.green);
		panelW.setBackground(Color.green);
		panelM.setBackground(Color.green);

		// Cards are added in the order day, week, month. The mode switches depend on that order,
		// since first, next and last pick the cards by position.
		panelC.add(panelD, "Center");
		panelC.add(panelW, "Center");
		panelC.add(panelM, "Center");

		/**---- 日カード領域 -----------**/
		buttonDP = new Button("＜");
		buttonDN = new Button("＞");
		buttonDP.setBounds(new Rectangle(3,41,20,18));
		buttonDN.setBounds(new Rectangle(24,41,20,18));
		panelD.add(buttonDP);
		panelD.add(buttonDN);
		buttonDP.addActionListener(this);
		buttonDN.addActionListener(this);

		laTodayY = new Label("");
		laTodayY.setBounds(new Rectangle(45,41,553,18));
		laTodayY.setBackground(Color.white);
		panelD.add(laTodayY);
		laTodayY.addMouseListener(new MosListener( this ));

		LaD[0] = new Label("00:00");
		LaD[1] = new Label("01:00");
		LaD[2] = new Label("02:00");
		LaD[3] = new Label("03:00");
		LaD[4] = new Label("04:00");
		LaD[5] = new Label("05:00");
		LaD[6] = new Label("06:00");
		LaD[7] = new Label("07:00");
		LaD[8] = new Label("08:00");
		LaD[9] = new Label("09:00");
		LaD[10] = new Label("10:00");
		LaD[11] = new Label("11:00");
		LaD[12] = new Label("12:00");
		LaD[13] = new Label("13:00");
		LaD[14] = new Label("14:00");
		LaD[15] = new Label("15:00");
		LaD[16] = new Label("16:00");
		LaD[17] = new Label("17:00");
		LaD[18] = new Label("18:00");
		LaD[19] = new Label("19:00");
		LaD[20] = new Label("20:00");
		LaD[21] = new Label("21:00");
		LaD[22] = new Label("22:00");
		LaD[23] = new Label("23:00");

		for (i=0;i<24;i++) {
			laD[i] = new Label("");
			// Hour rows are 21 pixels apart from y=60, so row 0 sits at 60 and row 23 at 543,
			// inside the 565-pixel card.
			i1 = i*21+60;
			LaD[i].setBounds(new Rectangle(3,i1,40,20));
			laD[i].setBounds(new Rectangle(44,i1,554,20));
			LaD[i].setBackground(Color.white);
			panelD.add(LaD[i]);
			panelD.add(laD[i]);
      			laD[i].addMouseListener(new MosListener( this ));
      			LaD[i].addMouseListener(new MosListener( this ));
		}

		/**---- 週カード領域 -----------**/
		buttonWP = new Button("＜");
		buttonWN = new Button("＞");
		buttonWP.setBounds(new Rectangle(3,41,20,18));
		buttonWN.setBounds(new Rectangle(24,41,20,18));
		panelW.add(buttonWP);
		panelW.add(buttonWN);
		buttonWP.addActionListener(this);
		buttonWN.addActionListener(this);

		for (i=0; i<7; i++) { LaWL[i] = new Label(""); }
		LaWL[0].setBounds(new Rectangle(43,41,50,18));
		LaWL[6].setBounds(new Rectangle(549,41,50,18));
		LaWL[0].setBackground(Color.red);
		LaWL[6].setBackground(Color.cyan);
		for (i=1;i<6;i++) {
			// The five weekday headers are 91 pixels apart from x=94, ending at 458, matching the
			// Monday to Friday columns laWB..laWF below; the Sunday and Saturday columns are
			// narrower.
			i1 = (i-1)*91+94 ;
			LaWL[i].setBounds(new Rectangle(i1,41,90,18));
			LaWL[i].setBackground(Color.white);
		}
		for (i=0;i<7;i++) {
			LaWL[i].setAlignment(Label.CENTER);
			panelW.add(LaWL[i]);
      			LaWL[i].addMouseListener(new MosListener( this ));
		}

		LaWT[0] = new Label("00:00");
		LaWT[1] = new Label("01:00");
		LaWT[2] = new Label("02:00");
		LaWT[3] = new Label("03:00");
		LaWT[4] = new Label("04:00");
		LaWT[5] = new Label("05:00");
		LaWT[6] = new Label("06:00");
		LaWT[7] = new Label("07:00");
		LaWT[8] = new Label("08:00");
		LaWT[9] = new Label("09:00");
		LaWT[10] = new Label("10:00");
		LaWT[11] = new Label("11:00");
		LaWT[12] = new Label("12:00");
		LaWT[13] = new Label("13:00");
		LaWT[14] = new Label("14:00");
		LaWT[15] = new Label("15:00");
		LaWT[16] = new Label("16:00");
		LaWT[17] = new Label("17:00");
		LaWT[18] = new Label("18:00");
		LaWT[19] = new Label("19:00");
		LaWT[20] = new Label("20:00");
		LaWT[21] = new Label("21:00");
		LaWT[22] = new Label("22:00");
		LaWT[23] = new Label("23:00");

		for (i=0;i<24;i++) {
			laWA[i] = new Label("");
			laWB[i] = new Label("");
			laWC[i] = new Label("");
			laWD[i] = new Label("");
			laWE[i] = new Label("");
			laWF[i] = new Label("");
			laWG[i] = new Label("");
			i1 = i*21+60;
			LaWT[i].setBounds(new Rectangle(3 ,i1,40 ,20));
			laWA[i].setBounds(new Rectangle(43 ,i1,50 ,20));
			laWB[i].setBounds(new Rectangle(94 ,i1,90 ,20));
			laWC[i].setBounds(new Rectangle(185,i1,90 ,20));
			laWD[i].setBounds(new Rectangle(276,i1,90 ,20));
			laWE[i].setBounds(new Rectangle(367,i1,90 ,20));
			laWF[i].setBounds(new Rectangle(458,i1,90 ,20));
			laWG[i].setBounds(new Rectangle(549,i1,50 ,20));
			LaWT[i].setBackground(Color.white);
			panelW.add(LaWT[i]);
			panelW.add(laWA[i]);
			panelW.add(laWB[i]);
			panelW.add(laWC[i]);
			panelW.add(laWD[i]);
			panelW.add(laWE[i]);
			panelW.add(laWF[i]);
			panelW.add(laWG[i]);
			LaWT[i].addMouseListener(new MosListener( this ));
			laWA[i].addMouseListener(new MosListener( this ));
			laWB[i].addMouseListener(new MosListener( this ));
			laWC[i].addMouseListener(new MosListener( this ));
			laWD[i].addMouseListener(new MosListener( this ));
			laWE[i].addMouseListener(new MosListener( this ));
			laWF[i].addMouseListener(new MosListener( this ));
			laWG[i].addMouseListener(new MosListener( this ));
		}

		/**---- 月カード領域 -----------**/
	        for (i=0; i<42; i++ ) { taM[i] = new TextArea("", 6, 10, TextArea.SCROLLBARS_NONE ); }
		for (i=0; i<6; i++ ) {
			// Month cells are 87 pixels tall from y=41. Index i*7+c puts column c of week i in the
			// same place as the matching calendar day button.
			i1 = i*87+41 ;
			taM[i*7 ].setBounds(new Rectangle(   0,i1,74,87));
			taM[i*7+1].setBounds(new Rectangle(75, i1,89 ,87));
			taM[i*7+2].setBounds(new Rectangle(165,i1,89 ,87));
			taM[i*7+3].setBounds(new Rectangle(255,i1,89 ,87));
			taM[i*7+4].setBounds(new Rectangle(345,i1,89 ,87));
			taM[i*7+5].setBounds(new Rectangle(435,i1,89 ,87));
			taM[i*7+6].setBounds(new Rectangle(525,i1,73 ,87));
		}
		for (i=0;i<42;i++) {
			panelM.add(taM[i]);
      			taM[i].addMouseListener(new MosListener( this ));
		}

		/**---- msg領域 -----------**/
		panel5 = new Panel();
		panel5.setLayout(null);
		panel5.setBounds(new Rectangle(0,564,601,25));
		add(panel5);

		labelMsg = new Label("");
		labelMsg.setBounds(new Rectangle(0,0,601,25));
		labelMsg.setBackground(Color.cyan);
		panel5.add(labelMsg);

		addWindowListener(new MyListener( this ));

		// The caller's count only sets the capacity, with endCunYotei leaving CMAX free slots
		// beyond it. cunYotei is later replaced by the number of lines actually read, and a count
		// of 0 skips reading the file.
		cunYotei = cunY;
		endCunYotei = cunYotei + CMAX;

		yotei = new String[endCunYotei];	// 予定表ＣＨＭ領域の確保 
		yoteiDate = new int[endCunYotei];

		// The calendar and message line are filled before the records are loaded, so the message
		// at this point shows the caller's count.
		dateSetc();
		dateSetb();
		dispCal(bYY,bMM);
		dispCun();

		// The clear must come before getYotei, which fills from slot 0, and it gives every unused
		// slot the "" and 0 the other methods expect.
		for (i=0; i < endCunYotei; i++) {	// ＣＨＭ領域クリア　 
			yotei[i] = "";
			yoteiDate[i] = 0;
		}

		if (cunYotei != 0) {
			getYotei();			// 予定表ＣＨＭ領域の読込み 
		}

		if (cunYotei != 0) {
			// Sorting before the first display is required, because binaryS and the scans after it
			// assume yoteiDate is in ascending order.
			recordSort(yotei, yoteiDate, 0, cunYotei-1);
		}

		dispToday(cYMD);
		// dateSetW reads the c fields, so it must follow dateSetc.
		dateSetW();

		setCursor(Frame.HAND_CURSOR);

		iYoteiP = 0;			// 一覧表示で使用 
		sYoteiP = "";
		updateSw = "";
		getToDo();
	}

	/*********************************************/
	/** 日カード初期化（白地・空欄）                                   **/
	/*********************************************/
        public void yoteiDColor(){
		for (i=0;i<24;i++) {
			laD[i].setBackground(Color.white);
			laD[i].setText("");
		}
		laTodayY.setBackground(Color.white);
		laTodayY.setText("");
	}

	/*********************************************/
	/** 週カード初期化（日曜赤・土曜水色）                              **/
	/*********************************************/
        public void yoteiWColor(){
		for (i=0;i<24;i++) { 
			laWA[i].setBackground(Color.red);
			laWB[i].setBackground(Color.white);
			laWC[i].setBackground(Color.white);
			laWD[i].setBackground(Color.white);
			laWE[i].setBackground(Color.white);
			laWF[i].setBackground(Color.white);
			laWG[i].setBackground(Color.cyan);
			laWA[i].setText("");
			laWB[i].setText("");
			laWC[i].setText("");
			laWD[i].setText("");
			laWE[i].setText("");
			laWF[i].setText("");
			laWG[i].setText("");
    		}
	}


	/*********************************************/
	/** 各カード色付け　　                                               **/
	/*********************************************/
        public void yoteiMColor(){
		for (i=0; i<42; i++) {  taM[i].setBackground(Color.white); }
		for (i=0; i<42; i +=7) { taM[i].setBackground(Color.red); }
		for (i=6; i<42; i +=7) { taM[i].setBackground(Color.cyan); }
		for (i=0; i<42; i++) { taM[i].setText(""); }
	}


	/**************************************************************/
	/*  現在日付を日カード用にセット                                  */
	/**************************************************************/
        public void dateSetc(){
                Calendar c1 = Calendar.getInstance();
                cYY = c1.get(c1.YEAR);
                cMM = c1.get(c1.MONTH)+1;
                cDD = c1.get(c1.DAY_OF_MONTH);
		cYMD = cYY * 10000+cMM*100+cDD;
	}

	/**************************************************************/
	/*  当月1日を月カード用にセット                                   */
	/**************************************************************/
        public void dateSetb(){
                Calendar c1 = Calendar.getInstance();
                bYY = c1.get(c1.YEAR);
                bMM = c1.get(c1.MONTH)+1;
                bDD = 1;
		bYMD = bYY * 10000+bMM*100+bDD;
	}

	/**************************************************************/
	/*  日カードの日付を含む週の日曜日をセット                        */
	/**************************************************************/
        public void dateSetW(){
                Calendar c1 = Calendar.getInstance();
                c1.set( cYY, cMM-1 , cDD );
                wYY = c1.get(c1.YEAR);
                wMM = c1.get(c1.MONTH)+1;
                wDD = c1.get(c1.DAY_OF_MONTH);

		week = c1.get(c1.DAY_OF_WEEK)-1;
		wDD -= week;

                c1.set( wYY, wMM-1, wDD );

                wYY = c1.get(c1.YEAR);
                wMM = c1.get(c1.MONTH)+1;
                wDD = c1.get(c1.DAY_OF_MONTH);
		wYMD = wYY * 10000+wMM*100+wDD;
	}

	// 月カードの指定日を含む週の日曜日をセットして週表示
        public void dateSetW1( int dd ){
                Calendar c1 = Calendar.getInstance();
                c1.set( bYY, bMM-1 , dd );
                wYY = c1.get(c1.YEAR);
                wMM = c1.get(c1.MONTH)+1;
                wDD = c1.get(c1.DAY_OF_MONTH);

		week = c1.get(c1.DAY_OF_WEEK)-1;
		wDD -= week;

                c1.set( wYY, wMM-1, wDD );

                wYY = c1.get(c1.YEAR);
                wMM = c1.get(c1.MONTH)+1;
                wDD = c1.get(c1.DAY_OF_MONTH);
		wYMD = wYY * 10000+wMM*100+wDD;
		dispWeek();
	}

          ////////////////////////////////////////////////////////////////
        public void dispCal(int yy , int mm ){     // 年月表示
                Calendar c1 = Calendar.getInstance();
		int we, ddS, ddE;
		ddS = 1;
		for (i=0;i<42;i++) {	bt[i].setLabel(""); }
		buYYMM.setLabel( Integer.toString(yy) + " 年 " + Integer.toString(mm) + " 月 ");
        	mm -= 1;
                c1.set( yy, mm,ddS );
		we  = c1.get(c1.DAY_OF_WEEK)-1;
		ddS -= 1;
		// Raised back to its 1-based value, mm names the following month in Calendar's 0-based
		// count, and day 0 of that month is read as this month's last day.
		mm += 1;
                c1.set( yy, mm,ddS);			// 翌月0日＝当月末日 
		ddE = c1.get(c1.DAY_OF_MONTH);
		for (i=0;i<ddE;i++) {
			ddS +=1;
			bt[i+we].setLabel(Integer.toString(ddS));
		}
	}

	/**************************************************************/
	/*  予定件数の表示                                                */
	/**************************************************************/
        public void dispCun(){
		labelMsg.setBackground(Color.cyan);
		labelMsg.setText("メッセージ：予定件数：" + cunYotei + " /  " + endCunYotei + " です");
	}

	/**************************************************************/
	/*  予定表ＣＨＭ領域の読込み                                      */
	/**************************************************************/
        public void getYotei(){
		BufferedReader brIn;
		FileReader frIn;
		String buff = "";
		try {
			i1 = 0;
			i = 0;
			frIn = new FileReader("yotei.txt");
			brIn = new BufferedReader(frIn);
			while ((buff = brIn.readLine()) != null) {
				i +=1;
				if ( buff.length() != 0 ) {		// 空行は読み飛ばす 
					StringTokenizer inbb = new StringTokenizer(buff, "\t");
					if ( inbb.countTokens()  < 5 ) {
						labelMsg.setBackground(Color.red);
						labelMsg.setText("入力データフォーマットエラー:" + i + " 件目 " + buff );
					} else {
						yotei[i1] = buff;
						buff = inbb.nextToken();
						// The mark token is read only to reach the date token behind it.
						yoteiDate[i1] = Integer.parseInt(inbb.nextToken());
						i1 +=1;				// 件数 
					}
				}
			}

			brIn.close();
			frIn.close();
			cunYotei  = i1;
		} catch (IOException e) {
			labelMsg.setBackground(Color.red);
			labelMsg.setText("｢yotei.TXT｣ファイルＩ／Ｏエラーです");
			return;
	       }
	}

	/**************************************************************/
	/*  予定レコードのクイックソート（日付配列も同時に入替え）        */
	/**************************************************************/
        public void recordSort(final String[] array, final int []arrayY, final int left, final int right) {
		int	i,j;
		String center,T;
		int k;

		i = left;
		j = right;
		if ( i >= j ) { return; }

		// The mark before the first tab is left out of the key, so a "del" line keeps its date order.
		center = array[(left + right)/2].substring(array[(left + right)/2].indexOf('\t'));
		i = left -1;
		j = right + 1;
		while (true) {
			while (array[++i].substring(array[i].indexOf('\t')).compareTo(center) < 0);
			while (array[--j].substring(array[j].indexOf('\t')).compareTo(center) > 0);
		
			// Once the two scans meet, nothing left of i is greater than the pivot and nothing
			// right of j is smaller, so the two sides are sorted separately.
			if (i >= j) { break; }
			T     = array[i];
			array[i] = array[j];
			array[j] = T;

			k = arrayY[i];
			arrayY[i] = arrayY[j];
			arrayY[j] = k;

		}
		recordSort(array, arrayY, left, i-1);
		recordSort(array, arrayY, j+1, right);
	}

	/**************************************************************/
	/*  予定表ＣＨＭのファイル書出し                                  */
	/**************************************************************/
        public void saveYotei(){
		FileOutputStream fsOut = null;
		setCursor(Frame.WAIT_CURSOR);
		try {
			fsOut = new FileOutputStream("yotei.txt");
			PrintWriter pwOut = new PrintWriter(fsOut);

			for (i=0; i<cunYotei; i++) {
				StringTokenizer outbb = new StringTokenizer(yotei[i], "\t");
				String wDel = outbb.nextToken();
				if (wDel.equals("del")) {
					// del のレコードは書き出さない＝削除 
				} else {
					pwOut.println(yotei[i]);
				}
			}
			pwOut.close();
			fsOut.close();
			// PrintWriter keeps write errors to itself, so a failed write is asked for here.
			if (pwOut.checkError()) { throw new IOException(); }

		} catch (IOException e) {
			labelMsg.setBackground(Color.red);
			labelMsg.setText("｢yotei.TXT｣ファイルＩ／Ｏエラーです");
			setCursor(Frame.HAND_CURSOR);
			return;
	       }
		setCursor(Frame.HAND_CURSOR);
	}

	/**************************************************************/
	/*  指定年月末日までの予定を一括削除                              */
	/**************************************************************/
        public void delBach() {
		String wb;
		int delc = 0;
		int wy = Dialog2.ansISYY();
		int wm = Dialog2.ansISMM();
		int wymd = wy*10000+wm*100 +31;

		for (i=0; i<cunYotei; i++) {
			if ( yoteiDate[i] <= wymd ){
				wb = yotei[i];
				wy = wb.indexOf('\t');
				wb = "del"+wb.substring(wy);
				delc += 1;
				yotei[i] = wb;
			}

			int inc = i + 1;
			labelMsg.setText("メッセージ：削除処理：" + inc + "/" + cunYotei + " 削除件数:" + delc + " です");
		}

		saveYotei();				// ＣＨＭの削除実施 
		// Clearing first returns slots past the new, smaller count to "" and 0 before getYotei
		// refills from slot 0.
		for (i=0; i < endCunYotei; i++) {	// ＣＨＭ領域クリア　 
			yotei[i] = "";
			yoteiDate[i] = 0;
	    	}
	    	getYotei();			// 予定表ＣＨＭ領域の再読込み 
		if (cunYotei != 0) {
			recordSort(yotei, yoteiDate, 0, cunYotei-1);
		}

		if (inputMode == 0) { dispToday(cYMD); }
		else if (inputMode == 1) { 	    dispWeek();
		} else if (inputMode == 2) {
			dispM(bYY,bMM);
		}
	}

	/**************************************************************/
	/*  ToDo の読込み                                                 */
	/**************************************************************/
        public void getToDo(){
		BufferedReader brIn;
		FileReader frIn;
		String buff,s;
		buff = "";
		try {
			frIn = new FileReader("ToDo.txt");
			brIn = new BufferedReader(frIn);
			while ((buff = brIn.readLine()) != null) {
				if (buff.length()  != 0 ) {		// 空行は読み飛ばす 
					StringTokenizer inbb = new StringTokenizer(buff, "\t");
					s = inbb.nextToken();
					s = inbb.nextToken() + "|";
					s +=  inbb.nextToken() + "|";
					s +=  inbb.nextToken() + "|";
					s +=  inbb.nextToken();
					textAreaToDo.append(s + '\n');
				}
			}

			brIn.close();
			frIn.close();
		} catch (IOException e) {
			labelMsg.setBackground(Color.red);
			labelMsg.setText("｢ToDo.TXT｣ファイルＩ／Ｏエラーです");
			return;
	       }
	}

	/**************************************************************/
	/*  日カードを前日／翌日へ                                        */
	/**************************************************************/
        public void dispDay1(String direction) {
		if ( direction.equals("+")){
			cDD+= 1;
		}else{ 
			cDD -= 1;
		}

                Calendar  c1 = Calendar.getInstance();
                c1.set( cYY, cMM-1 , cDD );
                cYY = c1.get(c1.YEAR);
                cMM = c1.get(c1.MONTH)+1;
                cDD = c1.get(c1.DAY_OF_MONTH);
		cYMD = cYY * 10000+cMM*100+cDD;
		dispToday(cYMD);
	}

	/**************************************************************/
	/*  月カードの指定日を日カードに表示                              */
	/**************************************************************/
        public void dispDay2( int dd ){
		bDD = dd;

                Calendar c1 = Calendar.getInstance();
                c1.set( bYY, bMM-1 , bDD );
                cYY = c1.get(c1.YEAR);
                cMM = c1.get(c1.MONTH)+1;
                cDD = c1.get(c1.DAY_OF_MONTH);
		cYMD = cYY * 10000+cMM*100+cDD;
		dispToday(cYMD);
	}

	/**************************************************************/
	/*  日カードの表示                                                */
	/**************************************************************/
        public void dispToday( final int ymd ){
		int sTm;
		int eTm;
		int eeT;
		String sD;

		yoteiDColor();
		for(i=0;i<25;i++){ iDYP[i] = "";}

		laTodayY.setText(Integer.toString(cYY) + "/" + Integer.toString(cMM) + "/" + Integer.toString(cDD));

		if ( binaryS( yoteiDate , ymd ) ) {
			for (i=sp;i<cunYotei; i++) {
				if (yoteiDate[i] > ymd)    {	break;	}
				if (yoteiDate[i] == ymd) {
					sD =yotei[i];
					StringTokenizer inbb = new StringTokenizer(sD, "\t");

					sD =inbb.nextToken();
					if ( sD.equals("del")){
					} else {
						// The date token is parsed only to step past it.
						Integer.parseInt(inbb.nextToken());
						sD = inbb.nextToken();
						sTm = Integer.parseInt(sD.substring(0,2));

						sD = inbb.nextToken();
						eTm = Integer.parseInt(sD.substring(0,2));
						eeT = Integer.parseInt(sD.substring(3,5));
						if ( eeT == 0){ eTm -= 1;}	// 終了が正時ならその時間帯は含めない 

						String sYot =inbb.nextToken();
						if (sTm != 99) {
							// A record from 09:00 to 11:00 ends on the hour, so eTm is 10 and rows
							// 9 and 10 are filled. The text goes in row 9 only; later rows get ""
							// but still darken and point to the record. Where records overlap,
							// iDYP keeps the last index written.
							for (int j=sTm;j<=eTm;j++) {
								dispYotei(laD[j],sYot);
								sYot = "";
								iDYP[j] = Integer.toString(i);
							}
						}else{			// 99:00 は終日の予定 
							laTodayY.setText(Integer.toString(cYY) + "/" + Integer.toString(cMM) + "/" + Integer.toString(cDD) + "：" + sYot) ;
							// All-day records tint the heading pale yellow and store their index
							// in slot 24, so clicking the heading selects them.
							laTodayY.setBackground(new Color(255,255,200));
							iDYP[24] = Integer.toString(i);
						}
					}
				}
			}
		}else { laTodayY.setText(Integer.toString(cYY) + "/" + Integer.toString(cMM) + "/" + Integer.toString(cDD) + "：予定無し");	}
	}

	/**************************************************************/
	/*  日付の二分探索（見つかれば探索下限を sp に残す）              */
	/**************************************************************/
        public boolean binaryS(final int[] arrayY, final int ymd) {
		int high = cunYotei - 1;
		int low = 0, mid = (high + low) / 2;
		do {
			if (ymd == arrayY[mid]) {
				sp = low;
				return true;
			} else if (low > high) {
				break;
			}
			if (ymd < arrayY[mid]) {
				high = mid - 1;
			} else {
				low = mid + 1;
			}
			mid = (high + low) / 2;
		} while (true);
		return false;
	}

	/**************************************************************/
	/*  週カードを前週／翌週へ                                        */
	/**************************************************************/
        public void dispWeek1(String direction) {
		if ( direction.equals("+")){
			wDD = wDD + 7;
		}else{ 
			wDD = wDD - 7;
		}

                Calendar c1 = Calendar.getInstance();

                c1.set( wYY, wMM-1 , wDD );
                wYY = c1.get(c1.YEAR);
                wMM = c1.get(c1.MONTH)+1;
                wDD = c1.get(c1.DAY_OF_MONTH);
		wYMD = wYY * 10000+wMM*100+wDD;
		dispWeek();
	}

	/**************************************************************/
	/*  週カードの表示                                                */
	/**************************************************************/
        public void dispWeek() {
		yoteiWColor();

                Calendar c1 = Calendar.getInstance();
		for(i=0;i<7;i++){
                	c1.set( wYY, wMM-1 , wDD+i );
			int mm = c1.get(c1.MONTH)+1;
			int dd = c1.get(c1.DAY_OF_MONTH);
			LaWL[i].setText(Integer.toString(mm) + "/" + Integer.toString(dd));
		}

		dispWeek1(wYMD , laWA);
                c1.set( wYY, wMM-1 , wDD+1 );
		int yy = c1.get(c1.YEAR);
		int mm = c1.get(c1.MONTH)+1;
		int dd = c1.get(c1.DAY_OF_MONTH);
		int ymd = yy * 10000+mm*100+dd;
		dispWeek1(ymd,laWB);

                c1.set( wYY, wMM-1 , wDD+2 );
		yy = c1.get(c1.YEAR);
		mm = c1.get(c1.MONTH)+1;
		dd = c1.get(c1.DAY_OF_MONTH);
		ymd = yy * 10000+mm*100+dd;
		dispWeek1(ymd,laWC);

                c1.set( wYY, wMM-1 , wDD+3 );
		yy = c1.get(c1.YEAR);
		mm = c1.get(c1.MONTH)+1;
 		dd = c1.get(c1.DAY_OF_MONTH);
		ymd = yy * 10000+mm*100+dd;
 		dispWeek1(ymd,laWD);

                c1.set( wYY, wMM-1 , wDD+4 );
		yy = c1.get(c1.YEAR);
		mm = c1.get(c1.MONTH)+1;
		dd = c1.get(c1.DAY_OF_MONTH);
		ymd = yy * 10000+mm*100+dd;
		dispWeek1(ymd,laWE);

                c1.set( wYY, wMM-1 , wDD+5 );
		yy = c1.get(c1.YEAR);
		mm = c1.get(c1.MONTH)+1;
		dd = c1.get(c1.DAY_OF_MONTH);
		ymd = yy * 10000+mm*100+dd;
		dispWeek1(ymd,laWF);

                c1.set( wYY, wMM-1 , wDD+6 );
		yy = c1.get(c1.YEAR);
		mm = c1.get(c1.MONTH)+1;
		dd = c1.get(c1.DAY_OF_MONTH);
		ymd = yy * 10000+mm*100+dd;
		dispWeek1(ymd,laWG);

	}

	/**************************************************************/
	/*  週カードの1日分の表示                                         */
	/**************************************************************/
        public void dispWeek1(final int ymd, final Label[] wl) {
			int sTm;
			int eTm;
			int eeT;
			String sD;

		if ( binaryS( yoteiDate , ymd ) ) {
			for (i=sp;i<cunYotei; i++) {
				if (yoteiDate[i] > ymd)    {	break;	}
				if (yoteiDate[i] == ymd) {
					sD =yotei[i];
					StringTokenizer inbb = new StringTokenizer(sD, "\t");

					sD =inbb.nextToken();
					if ( sD.equals("del")){
					} else {
						Integer.parseInt(inbb.nextToken());
						sD = inbb.nextToken();
						sTm = Integer.parseInt(sD.substring(0,2));

						sD = inbb.nextToken();
						eTm =Integer.parseInt(sD.substring(0,2));
						eeT =Integer.parseInt(sD.substring(3,5));
						if ( eeT == 0){ eTm -= 1;}

						String sYot =inbb.nextToken();
						if (sTm != 99) {
							for (int j=sTm;j<=eTm;j++) {
								dispYotei(wl[j],sYot);
								sYot = "";
							}
						}else{
							dispYotei(wl[0],sYot);
							sYot = "";
						}
					}
				}
			}
		}
	}

	/**************************************************************/
	/*  予定を表示し、背景の青成分を減らして重なりを示す              */
	/**************************************************************/
        public void dispYotei(final Label label,final String ydata) {
		Color c1 = new Color(0,0,0);
		int r,g,b;

		label.setText(ydata);

		c1 =label.getBackground();
		r=c1.getRed();
		g=c1.getGreen();
		b=c1.getBlue() - 50;
		if ( b < 0 ) { b = 0;}
		label.setBackground(new Color(r,g,b));
	}


	/**************************************************************/
	/*  月カードの表示                                                */
	/**************************************************************/
        public void dispM(final int yy , int mm ) {     // 月表示
                Calendar  c1 = Calendar.getInstance();
		int we, ddS, ddE, ymd;
		ddS = 1;
		dispCal(yy,mm);
		yoteiMColor();

        	mm -= 1;
                c1.set( yy, mm,ddS );
		we  = c1.get(c1.DAY_OF_WEEK);
		ddS -= 1;
		mm += 1;
                c1.set( yy, mm,ddS);
		ddE = c1.get(c1.DAY_OF_MONTH);

		for (i=0;i<ddE;i++) {
			ddS +=1;
			taM[i+we-1].append(Integer.toString(ddS)+"\n");

			// mm is back to its 1-based value here, so ymd is the real yyyymmdd of day ddS.
			ymd = yy * 10000+mm*100+ddS;

			if ( binaryS( yoteiDate , ymd ) ) {
				for (i1=sp;i1<cunYotei; i1++) {
					if (yoteiDate[i1] > ymd)    {	break;	}
					if (yoteiDate[i1] == ymd) {
						String s = yotei[i1];
						StringTokenizer inbb = new StringTokenizer(s, "\t");

						String sw = inbb.nextToken();
						if ( sw.equals("del")){
						} else {
							sw = inbb.nextToken();
							sw = inbb.nextToken();
							sw = inbb.nextToken();
							String sYotei = inbb.nextToken();	// 予定

							taM[i+we-1].append(sYotei+"\n");
						}
					}
				}
            			taM[i+we-1].setCaretPosition(0);
			}
		}
	}

	/**************************************************************/
	/*  予定の追加（繰返し指定あり）                                  */
	/**************************************************************/
        public void yoteiAdd() {     // 予定表 ADD $予定
		int y, m, d, ad, am, r;

		int s = Dialog1.ansISYMD();
		int e = Dialog1.ansIEYMD();
		String shm = Dialog1.ansSTime();
		String ehm = Dialog1.ansETime();
		y = Dialog1.ansISYY();
		m = Dialog1.ansISMM();
		d = Dialog1.ansISDD();
		String ydata = Dialog1.ansYotei();

		r = Dialog1.ansRepet();

		ad = 0;
		am = 0;
		// r values: 0 adds the start date only, 1 steps 1 day, 2 steps 7 days, 3 steps 14 days, 4
		// steps 1 month and 5 steps 2 months.
		if ( r == 0) {		// 1日のみ
			ad = 1;
			e = s;
		} else if ( r == 1) {	// 1日ごと
			ad = 1;
		} else if ( r == 2 ) {	// 7日ごと
			ad = 7;
		} else if ( r == 3 ) {	// 14日ごと
			ad = 14;
		} else if ( r == 4 ) {	// 1か月ごと
			am = 1;
		} else if ( r == 5 ) {	// 2か月ごと
			am = 2;
		}

		do {
			String yy = Integer.toString(y);
			String mm = Integer.toString(m);
			// Month and day are zero-padded so the date field is always 8 digits, which
			// recordSort's text key and the 0..8 substrings in actionPerformed depend on.
			if ( mm.length() == 1 ) { mm = "0"+mm;}
			String dd = Integer.toString(d);
			if ( dd.length() == 1 ) { dd = "0"+dd;}

			String outD = "OK\t"+yy + mm + dd
				+"\t" + shm + "\t" + ehm
				+ "\t" + ydata;

			yotei[cunYotei] = outD;
			yoteiDate[cunYotei] = s;
			cunYotei++;
			// Stops as soon as the last slot is filled, so a long repeat is cut short at the
			// capacity.
			if (cunYotei == endCunYotei) {	break; }

			Calendar c1 = Calendar.getInstance();
			d = d + ad;
			m = m + am;
			// The month is wrapped by hand before the Calendar set, so month 11 plus 2 becomes
			// month 1 of the next year. The Calendar rolls over a day too large for the new month,
			// so day 31 in a 30-day month becomes the 1st of the month after, and later steps
			// continue from that day.
			if (m > 12) {
				y = y +1;
				m = m - 12;
			}

			c1.set( y, m-1 , d );
			y = c1.get(c1.YEAR);
			m = c1.get(c1.MONTH)+1;
			d = c1.get(c1.DAY_OF_MONTH);
			s = y * 10000+m*100+d;

		} while (s <= e) ;

		recordSort(yotei, yoteiDate, 0, cunYotei-1);

		cYY = Dialog1.ansISYY();
		cMM = Dialog1.ansISMM();
		cDD = Dialog1.ansISDD();
		cYMD = Dialog1.ansISYMD();
		dispToday(cYMD);
		dispCun();
	}

	/**************************************************************/
	/*  選択中の予定の更新                                            */
	/**************************************************************/
        public void yoteiUpdate() {     // 予定表 UPD $予定
		String s = Dialog1.ansSSYMD();
		int sd = Dialog1.ansISYMD();
		String shm = Dialog1.ansSTime();		// 開始
		String ehm = Dialog1.ansETime();
		String ydata = Dialog1.ansYotei();
		yotei[iYoteiP] = "OK\t" + s+"\t" + shm + "\t" + ehm	+ "\t" + ydata;

		yoteiDate[iYoteiP] = sd;

		recordSort(yotei, yoteiDate, 0, cunYotei-1);

		cYY = Dialog1.ansISYY();
		cMM = Dialog1.ansISMM();
		cDD = Dialog1.ansISDD();
		cYMD = Dialog1.ansISYMD();
		dispToday(cYMD);
	}

	/**************************************************************/
	/*  選択中の予定に削除マークを付ける                              */
	/**************************************************************/
        public void yoteiDel() {     // 予定表 DEL $予定
		String wb = yotei[iYoteiP];
		int wy = wb.indexOf('\t');
		wb = "del"+wb.substring(wy);
		yotei[iYoteiP] = wb;

		dispToday(cYMD);
	}


	/**************************************************************/
	/*・メニューのイベント処理		      */
	/**************************************************************/
	public void actionPerformed(ActionEvent e){
		dispCun();
		String s1 = e.getActionCommand();

		if ( s1.equals("終了") ){	// 終了 
			saveYotei();		// ＣＨＭのファイル更新 
			// Saving comes first, and the nulled arrays then tell windowDeactivated not to save
			// again.
			yotei = null;
			yoteiDate = null;
			dispose();
		} else if ( s1.equals("一括削除") ){	// 一括削除 
          		wm = Integer.toString(bMM);
			wy = Integer.toString(bYY);
			if ( wm.length() == 1 ) { wm = "0"+wm;}
			// The text passed starts with D here, and with J for the month jump, followed by the
			// year and zero-padded month; only an answer of 'Y' goes on.
			wym = "D"+ wy + wm ;
			Dialog2 = new jyymmDialog(this,wym);
            		Dialog2.show(); 		
                	if (Dialog2.ansReturn() == 'Y'){
				delBach() ;
			}
            		System.gc();
		}

		if ( e.getSource() == buYYMM ) {
          		wy = Integer.toString(bYY);
          		wm = Integer.toString(bMM);
			if ( wm.length() == 1 ) { wm = "0"+wm;}
			wym = "J"+ wy + wm ;
			Dialog2 = new jyymmDialog(this,wym);
            		Dialog2.show(); 		
                	if (Dialog2.ansReturn() == 'Y'){
				bYY = Dialog2.ansISYY();
          			bMM = Dialog2.ansISMM();
                		bDD = 1;
				bYMD = bYY * 10000+bMM*100+bDD;
				// Only the calendar buttons are relabelled here; the month card shows the new
				// month after its next redraw.
				dispCal(bYY,bMM);
			}
            		System.gc();
		}

		/*** 予定初期処理 -------*/
		if (s1.equals("新規")){	// 新規 
			// A new record needs a free slot, and the dialog opens only after an empty day-card
			// hour was picked, which sets updateSw to "A".
			if ( cunYotei < endCunYotei ){
				if (updateSw.equals("A"))
				{
					sYoteiP = "A"+sYoteiP;

					Dialog1 = new yoteiDialog(this,sYoteiP);
            				Dialog1.show(); 		
                			if (Dialog1.ansReturn() == 'Y'){
						yoteiAdd();
					}
            				System.gc();
					updateSw = "";				// 選択状態をクリア 
				}

			} else {
				labelMsg.setBackground(Color.red);
				labelMsg.setText("追加領域は有りません一度終了し、再度予定表を起動してください。");
			}
		} else if ( s1.equals("更新") ){		// 更新 
			if (updateSw.equals("U"))
			{
				String s = yotei[iYoteiP];
				StringTokenizer inbb = new StringTokenizer(s, "\t");
	       			sYoteiP = inbb.nextToken();
				// The mark token just read is replaced by U. The dialog text is then U followed by
				// yyyy/mm/dd, start, end and text, separated by spaces; the delete branch below
				// builds the same with D.
				sYoteiP = "U";
				String wyotei = inbb.nextToken();
				sYoteiP += wyotei.substring(0,4) + "/";
				sYoteiP += wyotei.substring(4,6) + "/";
				sYoteiP += wyotei.substring(6,8) + " ";
				sYoteiP += inbb.nextToken()+ " ";
				sYoteiP += inbb.nextToken()+ " ";
				sYoteiP += inbb.nextToken();

				Dialog1 = new yoteiDialog(this,sYoteiP);
            			Dialog1.show(); 		
                		if (Dialog1.ansReturn() == 'Y'){
					yoteiUpdate();
				}
            			System.gc();
				updateSw = "";				// 選択状態をクリア 
			}
		} else if ( s1.equals("削除") ){		// 削除 
			if (updateSw.equals("U"))
			{
				String s = yotei[iYoteiP];
				StringTokenizer inbb = new StringTokenizer(s, "\t");
	       			sYoteiP = inbb.nextToken();
				sYoteiP = "D";
				String wyotei = inbb.nextToken();
				sYoteiP += wyotei.substring(0,4) + "/";
				sYoteiP += wyotei.substring(4,6) + "/";
				sYoteiP += wyotei.substring(6,8) + " ";
				sYoteiP += inbb.nextToken() + " ";
				sYoteiP += inbb.nextToken() + " ";
				sYoteiP += inbb.nextToken();
				Dialog1 = new yoteiDialog(this,sYoteiP);
            			Dialog1.show(); 		
                		if (Dialog1.ansReturn() == 'Y'){
					yoteiDel();
				}
            			System.gc();
				updateSw = "";				// 選択状態をクリア 
			}
		} else if ( s1.equals("検索") ){		// 検索 
			// Search works only on the day card. It jumps to the first record in array order,
			// which is the earliest date, whose line contains the text, and splits that record's
			// yyyymmdd into the c fields.
			if (inputMode == 0) { 				// 日カード 
				Dialog3 = new seatcDialog(this);
            			Dialog3.show(); 		
                		if (Dialog3.ansReturn() == 'Y'){
					String sW = Dialog3.ansSdata();

					for (i=0; i < cunYotei; i++) {		// ＣＨＭ領域サーチ 
						if ( yotei[i].indexOf(sW) >= 0 ) {
							cYMD = yoteiDate[i];
							sW = Integer.toString(cYMD);

							cYY = Integer.parseInt(sW.substring(0,4));
							cMM = Integer.parseInt(sW.substring(4,6));
							cDD = Integer.parseInt(sW.substring(6));
							dispToday(cYMD);
							System.gc();
							break;
						}
					}
				}
            			System.gc();
			}

		} else if (s1.equals("日")) {			// 日 
			if (inputMode != 0) {
				// first shows the day card. The day to show comes from the week's Sunday or the
				// month card's day, depending on which card was left.
				layout.first(panelC);
				if (inputMode == 1) {
					cYY = wYY;
					cMM = wMM;
					cDD = wDD;
				} else {
					cYY = bYY;
					cMM = bMM;
					cDD = bDD;
				}
				cYMD = cYY * 10000+cMM*100+cDD;
				inputMode = 0;
				dispToday(cYMD);
			}
		} else if (s1.equals("週間")) {			// 週 
			if (inputMode != 1) {
				// first and then next land on the week card, the second card added.
				layout.first(panelC);
				layout.next(panelC);
				if (inputMode == 0) {
					wYY = cYY;
					wMM = cMM;
					wDD = cDD;
				} else {
					wYY = bYY;
					wMM = bMM;
					wDD = bDD;
				}
				wYMD = wYY * 10000+wMM*100+wDD;
				// dateSetW1 takes the month card's year and month, so the day card's week, which
				// may lie in another month, is set from the day card's own date.
				if (inputMode == 0) { dateSetW(); dispWeek(); } else { dateSetW1(wDD); }
				inputMode = 1;
			}
		} else if (s1.equals("月間")) {			// 月 
			if (inputMode != 2) {
				// last shows the month card, which opens on the 1st of the month of the card being
				// left.
				layout.last(panelC);
				if (inputMode == 0) {
					bYY = cYY;
					bMM = cMM;
				} else {
					bYY = wYY;
					bMM = wMM;
				}
				bDD = 1;
				bYMD = bYY * 10000+bMM*100+bDD;
				inputMode = 2;
				dispM(bYY,bMM);
			}
		} else if (s1.equals("今日")) {			// 今日 
				// Today is reset on every card. The else belongs to the week test only, so in day
				// mode the month fields are also reset, and the hidden month card is redrawn along
				// with the day card.
				dateSetc();

				if (inputMode == 0) {
					dispToday(cYMD);
				}

				if (inputMode == 1) {
					dateSetW();
					dispWeek();
				}
				else {
					dateSetb();		
					dispM(bYY,bMM);
				}

		} else if (s1.equals("<")) {			// 月送り＜　 
          		// Stepping below month 1 wraps to month 12 of the previous year. The month card is
          		// redrawn even when another card is showing.
          		bMM -= 1;
			if (bMM == 0) {
				bYY -= 1;
				bMM = 12;
			}
			dispCal(bYY,bMM);
			dispM(bYY,bMM);


		} else if (s1.equals(">")) {		// 月送り＞　 
          		bMM += 1;
			if (bMM == 13) {
				bYY += 1;
				bMM = 1;
			}
			dispCal(bYY,bMM);
			dispM(bYY,bMM);


		} else if (s1.equals("＜")) {		// 日、その前日　週間カードにもあり
			// The full-width arrows act on the day card in day mode and on the week card
			// otherwise; the month card has no such buttons.
			if (inputMode == 0) {
				dispDay1("-");
			} else {
				dispWeek1("-") ;
			}

		} else if (s1.equals("＞")) {		// 日、その翌日　週間カードにもあり
			if (inputMode == 0) {
				dispDay1("+");
			} else {
				dispWeek1("+") ;
			}
		} else if (s1.equals("1")) {        // カレンダーの日付ボタン 
			// Calendar day buttons send their number as the command. In day mode the day card
			// shows that day of the calendar's month, in week mode the week card shows the week
			// containing it, and in month mode nothing happens.
			if (inputMode == 0) {
				dispDay2(1);
			}

			if (inputMode == 1) {
				dateSetW1(1);		
			}
		} else if (s1.equals("2")) {
			if (inputMode == 0) {
				dispDay2(2);
			}
			if (inputMode == 1) {
				dateSetW1(2);		
			}
		} else if (s1.equals("3")) {
			if (inputMode == 0) {
				dispDay2(3);
			}
			if (inputMode == 1) {
				dateSetW1(3);		
			}
		} else if (s1.equals("4")) {
			if (inputMode == 0) {
				dispDay2(4);
			}
			if (inputMode == 1) {
				dateSetW1(4);		
			}
		} else if (s1.equals("5")) {
			if (inputMode == 0) {
				dispDay2(5);
			}
			if (inputMode == 1) {
				dateSetW1(5);		
			}
		} else if (s1.equals("6")) {
			if (inputMode == 0) {
				dispDay2(6);
			}
			if (inputMode == 1) {
				dateSetW1(6);		
			}
		} else if (s1.equals("7")) {
			if (inputMode == 0) {
				dispDay2(7);
			}
			if (inputMode == 1) {
				dateSetW1(7);		
			}
		} else if (s1.equals("8")) {
			if (inputMode == 0) {
				dispDay2(8);
			}
			if (inputMode == 1) {
				dateSetW1(8);		
			}
		} else if (s1.equals("9")) {
			if (inputMode == 0) {
				dispDay2(9);
			}
			if (inputMode == 1) {
				dateSetW1(9);		
			}
		} else if (s1.equals("10")) {
			if (inputMode == 0) {
				dispDay2(10);
			}
			if (inputMode == 1) {
				dateSetW1(10);		
			}
		} else if (s1.equals("11")) {
			if (inputMode == 0) {
				dispDay2(11);
			}
			if (inputMode == 1) {
				dateSetW1(11);		
			}
		} else if (s1.equals("12")) {
			if (inputMode == 0) {
				dispDay2(12);
			}
			if (inputMode == 1) {
				dateSetW1(12);		
			}
		} else if (s1.equals("13")) {
			if (inputMode == 0) {
				dispDay2(13);
			}
			if (inputMode == 1) {
				dateSetW1(13);		
			}
		} else if (s1.equals("14")) {
			if (inputMode == 0) {
				dispDay2(14);
			}
			if (inputMode == 1) {
				dateSetW1(14);		
			}
		} else if (s1.equals("15")) {
			if (inputMode == 0) {
				dispDay2(15);
			}
			if (inputMode == 1) {
				dateSetW1(15);		
			}
		} else if (s1.equals("16")) {
			if (inputMode == 0) {
				dispDay2(16);
			}
			if (inputMode == 1) {
				dateSetW1(16);		
			}
		} else if (s1.equals("17")) {
			if (inputMode == 0) {
				dispDay2(17);
			}
			if (inputMode == 1) {
				dateSetW1(17);		
			}
		} else if (s1.equals("18")) {
			if (inputMode == 0) {
				dispDay2(18);
			}
			if (inputMode == 1) {
				dateSetW1(18);		
			}
		} else if (s1.equals("19")) {
			if (inputMode == 0) {
				dispDay2(19);
			}
			if (inputMode == 1) {
				dateSetW1(19);		
			}
		} else if (s1.equals("20")) {
			if (inputMode == 0) {
				dispDay2(20);
			}
			if (inputMode == 1) {
				dateSetW1(20);		
			}
		} else if (s1.equals("21")) {
			if (inputMode == 0) {
				dispDay2(21);
			}
			if (inputMode == 1) {
				dateSetW1(21);		
			}
		} else if (s1.equals("22")) {
			if (inputMode == 0) {
				dispDay2(22);
			}
			if (inputMode == 1) {
				dateSetW1(22);		
			}
		} else if (s1.equals("23")) {
			if (inputMode == 0) {
				dispDay2(23);
			}
			if (inputMode == 1) {
				dateSetW1(23);		
			}
		} else if (s1.equals("24")) {
			if (inputMode == 0) {
				dispDay2(24);
			}
			if (inputMode == 1) {
				dateSetW1(24);		
			}
		} else if (s1.equals("25")) {
			if (inputMode == 0) {
				dispDay2(25);
			}
			if (inputMode == 1) {
				dateSetW1(25);		
			}
		} else if (s1.equals("26")) {
			if (inputMode == 0) {
				dispDay2(26);
			}
			if (inputMode == 1) {
				dateSetW1(26);		
			}
		} else if (s1.equals("27")) {
			if (inputMode == 0) {
				dispDay2(27);
			}
			if (inputMode == 1) {
				dateSetW1(27);		
			}
		} else if (s1.equals("28")) {
			if (inputMode == 0) {
				dispDay2(28);
			}
			if (inputMode == 1) {
				dateSetW1(28);		
			}
		} else if (s1.equals("29")) {
			if (inputMode == 0) {
				dispDay2(29);
			}
			if (inputMode == 1) {
				dateSetW1(29);		
			}
		} else if (s1.equals("30")) {
			if (inputMode == 0) {
				dispDay2(30);
			}
			if (inputMode == 1) {
				dateSetW1(30);		
			}
		} else if (s1.equals("31")) {
			if (inputMode == 0) {
				dispDay2(31);
			}
			if (inputMode == 1) {
				dateSetW1(31);		
			}
		}
	}


	/**************************************************************/
	/*  既存予定の選択（更新・削除用）                                */
	/**************************************************************/
	public void upDataSetD(String yp){
		
		// yp is a yotei index that dispToday stored in iDYP, so it matches the current order of
		// the arrays.
		iYoteiP = Integer.parseInt(yp) ;
		labelMsg.setText( "｢" + yotei[iYoteiP] + "｣ が選択されました" );
		updateSw = "U";
	}

	/**************************************************************/
	/*  空き時間の選択（新規用）                                      */
	/**************************************************************/
	public void addDataSetD(String time){
		String w1 = Integer.toString(cMM);
		String w2 = Integer.toString(cDD);

		if ( w1.length() == 1 ) { w1 = "0"+w1;}
		if ( w2.length() == 1 ) { w2 = "0"+w2;}

		sYoteiP = Integer.toString(cYY) + "/" + w1 +"/" + w2 + " " + time + " " + time + " ";
		labelMsg.setText("｢" + sYoteiP + "｣ が選択されました" );
		updateSw = "A";
	}
}
