package yPim;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.StringTokenizer;

public class yPim_2 extends Frame implements ActionListener {

	yoteiFrame newFrame01;
	todoFrame newFrame02;
	yEditer newFrame03;
	addressFrame newFrame04;
	ChangeCR newFrame05;
	dispDateClock dDC;
	MsgDialog0 msgDialogin;

	Button button1;	Button button2;
	Button button3;	Button button4;
	Button button5;	Button button6;
	Label label1;	Label label2;
	int cunAdd=200;
	int iYMD; int iYY; int iMM; int iDD; int iWe;
	String sYMD; String sYY; String sMM; String sDD; String sWe;
	int cunYote; int cunYoteT;
	int cunToDo; int cunToDoT;
	/**
	 * Stays 0 until the first window activation, then 1; windowActivated uses it to skip only that
	 * first refresh.
	 */
	int IPSW=0;

	//コンストラクタ
	yPim_2(){
		// Nine rows match the nine components added below: five tool buttons, the date component,
		// two labels and the quit button.
		setLayout(new GridLayout(9,0,2,2));
		setSize(140,280);
		setResizable(false);
		setTitle("yPim");

		button1=new Button("予定表");		button2=new Button("ToDo");
		button3=new Button("メモ帳");		button4=new Button("アドレス帳");
		button5=new Button("改行コード変換");

		button1.addActionListener(this);	button2.addActionListener(this);
		button3.addActionListener(this);	button4.addActionListener(this);
		button5.addActionListener(this);
		add(button1);	add(button2);	add(button3);
		add(button4);	add(button5);
		setCursor(Frame.WAIT_CURSOR);

		//日付作成
		dDC=new dispDateClock();
		add(dDC);

		//諸カウンタ表示
		label1=new Label("");	label2=new Label("");
		label1.setAlignment(Label.CENTER);	label2.setAlignment(Label.CENTER);
		add(label1);	add(label2);

		button6=new Button("終了");
		button6.addActionListener(this);
		add(button6);

		//ウインドウを閉じる処理を付加
		addWindowListener(new MyWinListener(this));
		//諸カウンタセット＆表示
		dateSet();
		YoteCun();	label1.setText("今日の予定件数:"+cunYoteT+"/"+cunYote);
		todoCun();	label2.setText("今日のToDo件数:"+cunToDoT+"/"+cunToDo);
		setCursor(Frame.HAND_CURSOR);
	}

	//当日日付設定
	public void dateSet(){
    	Calendar c1 = Calendar.getInstance();
    	//日付取得
    	iYY = c1.get(Calendar.YEAR);
    	// Calendar months start at 0, so one is added to get 1 to 12.
    	iMM = c1.get(Calendar.MONTH)+1;
    	iDD = c1.get(Calendar.DAY_OF_MONTH);
    	iWe = c1.get(Calendar.DAY_OF_WEEK);
    	sYY=String.valueOf(iYY);
    	sMM=String.valueOf(iMM);
    	sDD=String.valueOf(iDD);
    	// Pads month and day to two digits, so month 3 becomes "03" and sYMD has eight digits for
    	// a four-digit year; the counters compare against this exact text.
    	if (sMM.length()==1) sMM="0"+sMM;
    	if (sDD.length()==1) sDD="0"+sDD;
    	sYMD=sYY+sMM+sDD;
    	iYMD=Integer.parseInt(sYMD);
    }
	
	//予定カウント関数
	public void YoteCun(){
		String buff="";
		cunYote=0;
		cunYoteT=0;
		BufferedReader brIn;
		FileReader frIn;
		// If the file cannot be opened, a message box is shown and then the whole program exits,
		// so the return is never reached.
		try{frIn=new FileReader("yotei.txt");
		}catch(IOException e){
			msgDialogin=new MsgDialog0(this,"情報","予定ファイルがありません");
			msgDialogin.show();
			System.exit(0);
			return;
		}
		try{brIn=new BufferedReader(frIn);
			// Blank lines are skipped; every other line adds one to cunYote, and also to cunYoteT
			// when its second tab-separated field equals sYMD.
			while((buff=brIn.readLine())!=null){
				if(buff.length()!=0){
					cunYote++;
					StringTokenizer inbb=new StringTokenizer(buff,"\t");
					String wYMD=inbb.nextToken();
					//先頭項目は読み飛ばす
					wYMD=inbb.nextToken();
					if(wYMD.equals(sYMD))
						cunYoteT++;
					}
				}
	        	// Both readers are closed only when reading finishes without an exception.
	        	brIn.close();
	        	frIn.close();
		}catch(IOException e){System.out.println("e");}
	}

	//ToDoカウント関数
	public void todoCun(){
		String buff="";
		cunToDo=0;
		cunToDoT=0;
		BufferedReader brIn;
		FileReader frIn;
		try{frIn=new FileReader("ToDo.txt");
		}catch(IOException e){
			msgDialogin=new MsgDialog0(this,"情報","ToDoファイルがありません");
			msgDialogin.show();
			System.exit(0);
			return;
		}
		try{brIn=new BufferedReader(frIn);
			while((buff=brIn.readLine())!=null){
				if(buff.length()!=0){
					cunToDo++;
					StringTokenizer inbb=new StringTokenizer(buff,"\t");
					String wYMD=inbb.nextToken();
					//先頭項目は読み飛ばす
					wYMD=inbb.nextToken();
					if(wYMD.equals(sYMD))
						cunToDoT++;
					}
				}
	        	brIn.close();
	        	frIn.close();
		}catch(IOException e){System.out.println("e");}
	}


	//ボタンアクション
	public void actionPerformed(ActionEvent e){
	// A Button's action command defaults to its label, so each branch must match a label text from
	// the constructor exactly.
	String s1= e.getActionCommand();
	if (s1.equals("終了")){
		System.exit(0);
		}
	else if (s1.equals("予定表")){
		// The schedule window receives the total count of non-empty lines from the last YoteCun
		// run.
		newFrame01=new yoteiFrame(cunYote);
		newFrame01.show();
		System.gc();
		}
	else if (s1.equals("ToDo")){
		newFrame02=new todoFrame(cunToDo);
		newFrame02.show();
		System.gc();
		}
	else if (s1.equals("メモ帳")){
		newFrame03=new yEditer();
		newFrame03.show();
		System.gc();
		}
	else if (s1.equals("アドレス帳")){
		newFrame04=new addressFrame();
		newFrame04.show();
		System.gc();
		}
	else if (s1.equals("改行コード変換")){
		newFrame05=new ChangeCR();
		newFrame05.show();
		System.gc();
		}

	}

	//ウインドウイベント処理（アクティブ時に諸カウンタを再表示）
	static class MyWinListener extends WindowAdapter{
		private final yPim_2 owner;
		public void windowClosing (WindowEvent e){
			System.exit(0);
			}
		public void windowActivated(WindowEvent e){
			// The first activation happens when main shows the frame, after the constructor has
			// already filled the labels, so it only sets the flag.
			if(owner.IPSW==0){
				owner.IPSW=1;
				return;
				}
			// dateSet runs first so that a refresh after midnight compares against the new day.
			owner.dateSet();
			owner.YoteCun();
			owner.label1.setText("今日の予定件数:"+owner.cunYoteT+"/"+owner.cunYote);
			owner.todoCun();
			owner.label2.setText("今日のToDo件数:"+owner.cunToDoT+"/"+owner.cunToDo);
			owner.setCursor(Frame.HAND_CURSOR);
			}
		//コンストラクタ
		MyWinListener(yPim_2 dlog){
		owner = dlog;
		}
	}

	//アプリケーションスタート
	public static void main(String args[]){
	yPim_2 f=new yPim_2();
	//フレーム表示処理
	    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	    // Centers the frame on the screen using the fixed size set in the constructor.
	    f.setLocation((d.width-f.getSize().width)/2,(d.height-f.getSize().height)/2);
	    f.show();
		}
}
