package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ak.android.widget.colorpickerseekbar.ColorPickerSeekBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import yuth.photo.stylish.name.pic.amblem.inc.dragabble.DraggableImageView;
import yuth.photo.stylish.name.pic.amblem.inc.dragabble.DraggableItem;

/**
 * Editor screen: a frame image with a DraggableImageView of text bitmaps on top. Bottom buttons
 * handle frame, font, colour, text and clear, and save writes the combined layout as a PNG.
 */
public class Editor_Activity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
	// LogCat tag
	private static final String LOG_TAG = "empitycanvas";
	// Frame Image array
	final Integer[] frameIds = { R.drawable.stylish_frame_1, R.drawable.stylish_frame_2, R.drawable.stylish_frame_3,
			R.drawable.stylish_frame_4, R.drawable.stylish_frame_5, R.drawable.stylish_frame_6,
			R.drawable.stylish_frame_7, R.drawable.stylish_frame_8, R.drawable.stylish_frame_9,
			R.drawable.stylish_frame_10, R.drawable.stylish_frame_11, R.drawable.stylish_frame_12,
			R.drawable.stylish_frame_13, R.drawable.stylish_frame_14, R.drawable.stylish_frame_15,
			R.drawable.stylish_frame_16, R.drawable.stylish_frame_17, R.drawable.stylish_frame_18,
			R.drawable.stylish_frame_19, R.drawable.stylish_frame_20,R.drawable.stylish_frame_21,
			R.drawable.stylish_frame_22, R.drawable.stylish_frame_23,
			R.drawable.stylish_frame_24, R.drawable.stylish_frame_25, R.drawable.stylish_frame_26,
			R.drawable.stylish_frame_27, R.drawable.stylish_frame_28, R.drawable.stylish_frame_29,
			R.drawable.stylish_frame_30, R.drawable.stylish_frame_31, R.drawable.stylish_frame_32,
			R.drawable.stylish_frame_33, R.drawable.stylish_frame_34, R.drawable.stylish_frame_35,
			R.drawable.stylish_frame_36, R.drawable.stylish_frame_37, R.drawable.stylish_frame_38,
			R.drawable.stylish_frame_39, R.drawable.stylish_frame_40};

	// Editor main layout, holds frame image and drawn-on canvas image
	public static RelativeLayout bitmapLayout;
	// canvas image on which the elements are drawn
	DraggableImageView canvasImage;
	// frame image
	ImageView backgroundImage;
	// Save button
	private ImageView saveButton;
	// time stamp used as the saved file's name
	String timeStamp;
	// List with Fonts 
	public static HorizontalListView fontList;
	// Frame list view 
	public static HorizontalListView frameList; 
	// Layout behind the colorSeekBar
	public static LinearLayout colorBarLayout;
	RelativeLayout clearLayout; 
	/**
	 * These static flags are shared by every instance and survive activity recreation within the
	 * process.
	 */
	public static boolean frameVisible = false; 
	private File saveDir;	
	private String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(); // path to pictures public folder
	boolean hasFrame = false;
	boolean hasText=false;
	// color seek bar 
	private ColorPickerSeekBar colorSeekBar;
	public static boolean canvasReady = true;
	public static boolean textMode = false;
	String filePath;
	String fontPath = "ALGER.TTF";
	// constants for different modes
	public static final int MODE_FONT		=1; // font mode
	public static final int MODE_TEXT		=2; // text mode
	public static final int MODE_FRAME		=3; // frame mode
	public static final int MODE_CLEAR		=4; // clear mode
	public static final int MODE_COLOR = 5; // color mode
	// Request code
	public static final int REQUEST_PICK = 1234;
	// Bottom buttons' Relative layout containers
	private RelativeLayout frameLayout;
	private RelativeLayout fontLayout;	
	private RelativeLayout textLayout;
	private RelativeLayout colorLayout;
	public boolean fontMenuOpen = false; 
	
	boolean hasStorage;
	// Admob Main object to display Admob
	InterstitialAd interstitialAd;
	static Editor_Activity instance;
	// Method to instantiate Admob Object and Call Admob Request
	private void initAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));
		interstitialAd.setAdListener(new AdCloseListener(Editor_Activity.this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	@SuppressWarnings({"resource", "static-access" })private void saveBitmap(Bitmap bitmap)
		 
	    {
		 	// Names have one-second resolution, so two saves within the same second write to the
		 	// same file.
		 	timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			filePath = saveDir + "/"+timeStamp+".png";
			try { 
				System.runFinalization();
				Runtime.getRuntime().gc();
				System.gc();
				 FileOutputStream out = new FileOutputStream(filePath); 
				  bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				 out.close();
				  // When interstitialAd.isLoaded() is true, only show() is called and FinalActivity is
				  // not started from here.
				  if(interstitialAd.isLoaded()){
					  interstitialAd.show();
				  }
				  else{

					  Intent intent = new Intent(getApplicationContext(),FinalActivity.class);
			    		intent.putExtra("path", filePath);
			    		startActivity(intent);
				  }

			     } 
			  catch (FileNotFoundException e) { 
				  Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
				  return;
			     } 
			  catch (IOException e) { 
				  Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
				  return;
			    }
			    // Sent only after the write succeeded. It asks for a scan of the saved file.
			    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + filePath));
			    sendBroadcast(intent);		 
	    }
	
	// public int to hold the Index of current Text that has to be edited
	int textIndex = 0;

	// public int to hold the Index of current Frame
	int frameIndex = 0;
	// ArrayList to hold element Text Items 
	ArrayList textItems = new ArrayList();

	// Hash Map to hold + remember textBitmaps Index
	HashMap textBitmaps = new HashMap();

	/**
	 * Adds or replaces a text bitmap at textIndex, then advances textIndex. The colour and font
	 * buttons first step textIndex back by one, so the next text they produce replaces the latest
	 * item. textBitmaps maps a text index to the id that canvasImage.addItem returned.
	 */
	final void addBitmap(Bitmap  textBitmap,String txt) {
	    DraggableItem item = new DraggableItem(textBitmap);

		// Only the tag "TxtLogo", in any case, changes the canvas; other tags leave everything as
		// it was.
		if(txt.equalsIgnoreCase("TxtLogo")){
			// If current Text index is found is textBitmap array replace it else add
			if(textBitmaps.containsKey(textIndex)){

				// replace the old bitmap in canvasImage
				canvasImage.replaceItem(item,(Integer) textBitmaps.get(textIndex));

			}else{
				// add the bitmap in canvasImage and store it in textBitmaps hash map
				textBitmaps.put(textIndex, canvasImage.addItem(item));

			}

			// store the Text string in textItems Array with the current text index, in place of the
			// text it replaces
			if(textIndex < textItems.size()) textItems.set(textIndex, logoText);
			else textItems.add(textIndex, logoText);

			Log.i(LOG_TAG, (String) textItems.get(textIndex));
			
			// increase the text index for next Text that will be drawn
			textIndex++;

			canvasImage.bringToFront();
			canvasImage.invalidate();}
	}
	
	/**
	* Method to check whether external storage is mounted
	*/
	public static boolean isStorageMounted() {
		// MEDIA_MOUNTED means mounted with read and write access, so read-only media fails this
		// check.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	* Method to initialize and handle our Frame list
	*/
	private void initFrameList(){
		ImageAdapter frameAdapter = new ImageAdapter(
				getApplicationContext(), frameIds);
		frameList = (HorizontalListView) findViewById(R.id.hlvframes);
		frameList.setVisibility(View.VISIBLE);
		frameVisible = true;
		frameList.setAdapter(frameAdapter);
		frameList.setOnItemClickListener(new FrameClickListener(this));
	}
	/**
	* Method to initialize and handle our Font list
	*/
	private void initFontList(){

		// Sixteen thumbnails, shown in this order. fontArray from resources is handed to
		// FontClickListener alongside them.
		final Integer[] thumbs = {R.drawable.alger,R.drawable.arlrdbd,R.drawable.baskvill,R.drawable.bauhs93,R.drawable.bod_pstc,
				R.drawable.bradhitc,R.drawable.broadw,R.drawable.brushsci,R.drawable.centaur,R.drawable.coopbl,R.drawable.engr,
				R.drawable.freescpt,R.drawable.frscript,R.drawable.impact,R.drawable.itcblkad,R.drawable.itcedscr};
		
		String fontArray[] = getResources().getStringArray(R.array.fontArray);
		ImageAdapter fontAdapter = new ImageAdapter(getApplicationContext(), thumbs);

		fontList.setAdapter(fontAdapter);

		fontList.setOnItemClickListener(new FontClickListener(this,fontArray));
	}

	
	private void showClearDialog(){
		final Dialog dialog = new Dialog(Editor_Activity.this,R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.cleartext_popup);
		dialog.setCancelable(true);

		EditText editTxt = (EditText) dialog.findViewById(R.id.editTxt);
		ImageView cancelBtn = (ImageView) dialog.findViewById(R.id.cancelButton);
		ImageView okBtn=(ImageView) dialog.findViewById(R.id.okButton);
		okBtn.setOnClickListener(new ClearLastListener(this,dialog));
		cancelBtn.setOnClickListener(new CancelClickListener(this,dialog));
		dialog.show();}
	private void showTextDialog() {
		final Dialog dialog = new Dialog(Editor_Activity.this,R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.txt_popup);
	dialog.setCancelable(true);

	ImageView okBtn = (ImageView) dialog.findViewById(R.id.okButton);
	ImageView cancelBtn = (ImageView) dialog.findViewById(R.id.cancelButton);
	EditText editTxt = (EditText) dialog.findViewById(R.id.editTxt);
	okBtn.setOnClickListener(new TextInputListener(this,editTxt,dialog));
	cancelBtn.setOnClickListener(new DismissClickListener(this,dialog));
	dialog.show();
	}
	
	// Variable that holds the current text
	String logoText = "";
	// Colour of the latest text, 0 until the colour dialog sets one
	int textColor;
	// Renders the text with the currently selected font file
	public Bitmap createTextBitmap(String text, float textSize, int textColor,String fontName) {
			Paint tPaint = new Paint();
			tPaint.setTextSize(textSize);
			tPaint.setColor(textColor);
			tPaint.setTextAlign(Paint.Align.LEFT);
			// The typeface is loaded from assets on every call; fontPath starts as ALGER.TTF.
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			tPaint.setTypeface(tf);
			// Line spacing.
			float baseline = -tPaint.ascent();

			// Base Width
			int width = (int) (tPaint.measureText(text) + 0.5f); 
			// Base Height
			int height = (int) (baseline + tPaint.descent() + 0.5f);

			// The bitmap fits the text exactly; ascent is negative, so baseline = -ascent.
			// Example: ascent -37.1, descent 9.8 and width 120.3 give a 120x47 bitmap with the
			// baseline at 37.1. An empty string measures 0 wide, and createBitmap throws
			// IllegalArgumentException for a zero width.
			Bitmap bmp = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bmp);
			// draw the text into bitmap.
			canvas.drawText(text, 0, baseline, tPaint);
			return bmp;
		}

	/**
	* Method to display a dialog with a chooser for the text's color
	*/
		private void showColorDialog() {
			// The dialog opens with red preselected.
			ColorPickerDialog dialog = new ColorPickerDialog(Editor_Activity.this, Color.RED,
					new ColorSelectListener(this));
			dialog.show();
		}

	/**
	* Method to save the output image to sd card
	*/
	private void saveCanvas() {

		// Layout that holds frame and canvas
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.bitmaplayout);

		// Enabling cache for the layout
		rl.setDrawingCacheEnabled(true);

		// Get the rendered layout
		Bitmap drawingCache = rl.getDrawingCache();

		// Saves exactly what the layout shows, frame and text together, at the layout's pixel
		// size.
		Bitmap bitmap = Bitmap.createBitmap(drawingCache);
		
		// save the image to sd card
		saveBitmap(bitmap);
	}	
	/**
	* Handle user's click events
	*/
	public void onClick(View v) {

		// handle the event
		switch (v.getId()) {
			case R.id.saveimgbtn: // save the photo and go to the next activity
				
				// Saving needs hasFrame, hasText and at least one added text (textIndex > 0). The
				// text button is what sets hasFrame.
				if(!hasFrame)
		    	{
		    		Toast.makeText(getApplicationContext(), "First select Frame", Toast.LENGTH_LONG).show();
		    	}
				else if(!hasText || textIndex<=0)
		    	{
		    		Toast.makeText(getApplicationContext(), "First select Frame And WriteText", Toast.LENGTH_LONG).show();
		    	}
				else
					saveCanvas();
				break;

			case R.id.frame_lay: // if user clicks on the frame button

				// open/close the frame list
				if(!frameVisible) {
					// The frame and font lists share the bottom area, so opening one hides the
					// other.
					fontList.setVisibility(View.INVISIBLE);
					
					fontMenuOpen = false;
					
					frameList.setVisibility(View.VISIBLE);
					frameVisible = true;
				} else if(frameVisible) {
					frameList.setVisibility(View.INVISIBLE);
					frameVisible = false;
				}
				break;

			case R.id.text_lay: // if user clicks on add text button
				textMode = true;
				this.hasFrame = true;
				if (textMode) {
					showTextDialog();
				}
				break;

			case R.id.color_lay:

				
				fontList.setVisibility(View.INVISIBLE);

				fontMenuOpen = false;

				frameList.setVisibility(View.INVISIBLE);

				frameVisible = false;

				// Steps back to the last added text so that the colour picked next re-renders and
				// replaces it; once there, a later tap stays. textIndex never goes below 0.
				if(textIndex >0 && !textBitmaps.containsKey(textIndex))
					textIndex--;
				else if(textIndex < 0)
					textIndex = 0;

				showColorDialog();
				break;

			case R.id.font_lay:
				// Opening the font list steps textIndex back the same way the colour button does;
				// closing it leaves textIndex alone.
				if(fontMenuOpen) {
					fontList.setVisibility(View.INVISIBLE);
					fontMenuOpen = false;

				}
				else{	if(textIndex>0 && !textBitmaps.containsKey(textIndex))
					textIndex--;
					else if(textIndex < 0)
						textIndex =0;
					fontList.setVisibility(View.VISIBLE);
					fontMenuOpen = true;
					}

				break;

			case R.id.clear_lay:
				// The clear dialog opens only when getSelectionState() returns 0; otherwise a
				// centred toast is shown.
				if(canvasImage.getSelectionState()==0)
				showClearDialog();
				else{
					Toast toast = Toast.makeText(getApplicationContext(), "First select Text or Write", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();}
						break;
			default:
				break;}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empity_canvas);
		instance=this;
		
		initAds();

	try {
				

		    // Saves go to public storage when it is mounted read/write, otherwise to a private app
		    // directory. Any exception here is only printed.
		    hasStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		    
		    if(hasStorage){
		    	saveDir = new File(Environment.getExternalStorageDirectory() + "/"+getString(R.string.AccountName)+"/"+getString(R.string.FolderName));
		  		if (!saveDir.exists()) {
		  			saveDir.mkdirs();
		  		}
		    }else {
		    	// getDir() does not accept a path separator in the name
		    	saveDir = new File(getDir(getString(R.string.AccountName),Context.MODE_PRIVATE), getString(R.string.FolderName));
		    	if (!saveDir.exists()) {
		    		saveDir.mkdirs();
		    	}
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	    

	    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
			

		saveButton = (ImageView) findViewById(R.id.saveimgbtn);
		saveButton.setOnClickListener(this);

		// LOAD font list
		fontList = (HorizontalListView) findViewById(R.id.myhlvtypeface);

		// Load Color Picker
		colorSeekBar = (ColorPickerSeekBar) findViewById(R.id.colorpicker2);

		colorBarLayout = (LinearLayout) findViewById(R.id.linearColorBar2);
		
		// LOAD Image field
		canvasImage = (DraggableImageView) findViewById(R.id.imageview);

		// LOAD the frame image
		backgroundImage = (ImageView) findViewById(R.id.imgbg);
		
		// Load backgroundImage with the first frame in the array
		backgroundImage.setBackgroundResource(frameIds[0]);
		
		// LOAD the main Layout
		bitmapLayout = (RelativeLayout) findViewById(R.id.bitmaplayout);
		
		//Load the Relative Layouts related to the buttons
		frameLayout = (RelativeLayout) findViewById(R.id.frame_lay);
		frameLayout.setOnClickListener(this);
		colorLayout = (RelativeLayout) findViewById(R.id.color_lay);
		colorLayout.setOnClickListener(this);
		fontLayout = (RelativeLayout) findViewById(R.id.font_lay);
		fontLayout.setOnClickListener(this);
		textLayout = (RelativeLayout) findViewById(R.id.text_lay);
		textLayout.setOnClickListener(this);
		clearLayout = (RelativeLayout) findViewById(R.id.clear_lay);
		clearLayout.setOnClickListener(this);
		colorSeekBar.setOnColorSeekbarChangeListener(new ColorSeekBarListener(this));
		
		// fontList was looked up above because initFontList uses the field directly; initFrameList
		// finds its own view.
		initFontList();
		initFrameList();
	}
	protected void onResume() {
		super.onResume();
	}

	public void onStart() {
		super.onStart();
	}
	public void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		Settings.enabled = false;
		// Static fields would keep this screen and its views alive once it is gone.
		if (instance == this) {
			instance = null;
			bitmapLayout = null; fontList = null; frameList = null; colorBarLayout = null;
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home first clears Settings.enabled if it is set and keeps the screen open; a
		// press while it is clear finishes the activity. The method returns false either way, so
		// the key is reported as unhandled.
		if(keyCode==KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_HOME) {
			if(Settings.enabled) {
				Settings.enabled = false;
			}else{
				finish();
			}
		}
		return false;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
