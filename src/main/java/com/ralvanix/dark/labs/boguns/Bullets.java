/*
 * Shows per-weapon shot counts and total play time read from an encrypted statistics file.
 * onCreate asks getStatistics for a JSONObject, and getStatistics reads a serialized key and a
 * serialized ciphertext through readFromFile, then has decrypt turn them into JSON text. The time
 * entry is shown on its own and removed. Each remaining entry, keyed by a numeric weapon id,
 * becomes a row sorted by count: convertGunNameToFriendlyRead gives its label and getImageName
 * gives the drawable name for the preview image. After the rows are built, a custom font and
 * shadow are applied, and pressing back closes the screen and shows the interstitial ad if it has
 * loaded.
 */
package com.ralvanix.dark.labs.boguns;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONObject;

public class Bullets extends Activity {
    /**
     * Loaded in onCreate and shown only from onKeyDown, when the back key is pressed and the ad
     * has finished loading.
     */
    private InterstitialAd interstitial;
	private ImageView statsGunPreview;
	private RelativeLayout relativeLayout;
	private Typeface font;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bullets_activity);
		
		//Initialize an 'Interstitial' Ad Before Anything Else
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	    // The preview image is set by the first row and changed by each row's click listener.
	    statsGunPreview = findViewById(R.id.statsGunPreview);
	    relativeLayout = findViewById(R.id.relativeLayout);
	    
	    // Any failure inside this block is printed and skips the remaining rows, for example a
	    // missing time key, a non-numeric weapon id or a decryption error; the font styling below
	    // still runs.
	    try{
	    	JSONObject stats = getStatistics();
	    	// getStatistics returns an empty object when either the key file or the stats file is
	    	// absent.
	    	if(stats.length() == 0){
				Toast.makeText(getApplicationContext(), "Play & Shoot first", Toast.LENGTH_SHORT).show();
				finish();
			}
	    	// Stored as total seconds. For example, 3725 shows as 1h:2m:5s and 90000
	    	// (25 hours) as 25h:0m:0s.
	    	int totalSeconds = stats.getInt("time");
	    	int seconds = (totalSeconds % 60);
	        int minutes = (totalSeconds / 60) % 60;
	        int hours = totalSeconds / 60 / 60;
	    	((TextView)findViewById(R.id.statsTime)).setText(Integer.toString(hours)+"h:"+Integer.toString(minutes)+"m:"+Integer.toString(seconds)+"s"); 
	    	// Removing time leaves only weapon-id keys, so every remaining entry is read below as
	    	// a gun row.
	    	stats.remove("time");
	    	// Local holder that pairs a weapon-id key with its count, used only for sorting and
	    	// building rows.
	    	class Stats{
	    		String gunname = "";
	    		int bullets = 0;
			}
	    	
	    	List<Stats> statsObject = new ArrayList<Stats>();
	    	// Copies each key and its int count into a Stats entry.
	    	for(int i = 0; i < stats.length(); i++){
	    		Stats s = new Stats();
	    		s.gunname = (String) stats.names().get(i);
	    		s.bullets = stats.getInt((String) stats.names().get(i));
	    		statsObject.add(s);
	    	}
	    	
	    	// Two sorts run in sequence: first by key ignoring case, then by count descending.
	    	// Collections.sort is stable, so rows with equal counts stay in key order. Keys are
	    	// numeric strings, so "10" sorts before "9".
	    	Collections.sort(statsObject, new Comparator(){
	    	    public int compare(Object o1,Object o2){
	    	         return  ((Stats) o1).gunname.compareToIgnoreCase(((Stats) o2).gunname);
	    	    }
	    	});
	    	Collections.sort(statsObject, new Comparator(){
	    	    public int compare(Object o1,Object o2){
	    	        int a = ((Stats) o1).bullets;
	    	        int b = ((Stats) o2).bullets;
	    	        if(a == b) return 0;
	    	        // Puts higher counts first: for counts 120 and 40 this returns -1, so 120 is
	    	        // placed above.
	    	        return (a > b ? -1 : 1);
	    	    }
	    	});
	    	
	    	// Each row adds a label to the weapon column and its count to the bullets column at
	    	// the same index, which keeps the two columns aligned.
	    	for(int i = 0; i < statsObject.size(); i ++){
	    		TextView cloneTextView = new TextView(this);
	    		String gunname = statsObject.get(i).gunname;
	    		cloneTextView.setText(convertGunNameToFriendlyRead(gunname));
	    		// The tag carries the drawable base name so the click handler can resolve it
	    		// later. parseInt throws for a non-numeric key, and that ends the loop through the
	    		// outer catch.
	    		cloneTextView.setTag(getImageName(Integer.parseInt(gunname)));
	    		cloneTextView.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				// Looks up the drawable by name when the row is clicked; getIdentifier
	    				// returns 0 when no drawable has that name.
	    				statsGunPreview.setImageResource(getResources().getIdentifier((String)v.getTag(), "drawable", getApplicationContext().getPackageName()));
	    	        }
	    	    });
	    		cloneTextView.setGravity(Gravity.RIGHT);
		        ((LinearLayout)findViewById(R.id.weapon)).addView(cloneTextView);
		        TextView cloneTextViewAmmo = new TextView(this);
	    	    cloneTextViewAmmo.setText(Integer.toString(statsObject.get(i).bullets));
		        cloneTextViewAmmo.setGravity(Gravity.LEFT);
		        ((LinearLayout)findViewById(R.id.bullets)).addView(cloneTextViewAmmo);
		        // The top row, which is the most-used weapon after sorting, fills the preview at
		        // start.
		        if(i == 0){
		        	statsGunPreview.setImageResource(getResources().getIdentifier(getImageName(Integer.parseInt(statsObject.get(i).gunname)), "drawable", getApplicationContext().getPackageName()));
		        }
	    	}
	    	statsObject.clear();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	    // Applies the font only to TextViews that are direct children of relativeLayout; nested
	    // views are not visited.
	    font = Typeface.createFromAsset( getAssets(), "fonts/font.ttf");
	    for (int i = 0; i < relativeLayout.getChildCount(); i++) {
    	    if(relativeLayout.getChildAt(i) instanceof TextView){
    	    	((TextView)relativeLayout.getChildAt(i)).setTypeface(font);
    	    }
    	}
	    
	    // Index i runs over the weapon column and is reused for the bullets column. getChildAt
	    // returns null past a column's end, so the instanceof check fails there.
	    for (int i = 0; i < ((LinearLayout)findViewById(R.id.weapon)).getChildCount(); i++) {
		    if(((LinearLayout)findViewById(R.id.weapon)).getChildAt(i) instanceof TextView){
		    	((TextView)((LinearLayout)findViewById(R.id.weapon)).getChildAt(i)).setTypeface(font);
		    	((TextView)((LinearLayout)findViewById(R.id.weapon)).getChildAt(i)).setShadowLayer(1.5f, -1, 1, Color.BLACK);
		    }
		    
		    if(((LinearLayout)findViewById(R.id.bullets)).getChildAt(i) instanceof TextView){
		    	((TextView)((LinearLayout)findViewById(R.id.bullets)).getChildAt(i)).setTypeface(font);
		    	((TextView)((LinearLayout)findViewById(R.id.bullets)).getChildAt(i)).setShadowLayer(1.5f, -1, 1, Color.BLACK);
		    }
		}
	}
	
	@Override 
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	 /**
	  * Returns an empty object unless both the key file and the stats file exist. Otherwise it
	  * decrypts stats.dat into JSON text and parses it.
	  */
	 private JSONObject getStatistics() throws Exception{
			File index = new File(getFilesDir(), "index.dat");
	    	File stats = new File(getFilesDir(), "stats.dat");
	    	JSONObject json = new JSONObject();
	    	if(index.exists() && stats.exists()){
				json = new JSONObject(decrypt((byte[]) readFromFile("stats.dat")));
			}
	    	return json;
	    }
	 
	 /**
	  * Maps a weapon-id string from "0" to "58" to its display name; for example, "22" gives
	  * "RPG-7". Any other string is returned unchanged.
	  */
	 String convertGunNameToFriendlyRead(String gun){
			if(gun.equals("0") ) gun = "AK-47"; else
			if(gun.equals("1") ) gun = "AN-94"; else
			if(gun.equals("2") ) gun = "FAL OSW"; else
			if(gun.equals("3") ) gun = "M14"; else
			if(gun.equals("4") ) gun = "M16"; else
			if(gun.equals("5") ) gun = "M27"; else
			if(gun.equals("6") ) gun = "M8A1"; else
			if(gun.equals("7") ) gun = "SWAT-556"; else
			if(gun.equals("8") ) gun = "Type 25"; else
			
			if(gun.equals("9") ) gun = "B23R"; else
			if(gun.equals("10")) gun = "Browning"; else
			if(gun.equals("11")) gun = "Executioner"; else
			if(gun.equals("12")) gun = "Five-Seven"; else
			if(gun.equals("13")) gun = "KAP-40"; else
			if(gun.equals("14")) gun = "M1911"; else
			if(gun.equals("15")) gun = "Makarov"; else
			if(gun.equals("16")) gun = "Python"; else
			if(gun.equals("17")) gun = "Tac-45"; else
			
			if(gun.equals("18")) gun = "Crossbow"; else
			if(gun.equals("19")) gun = "Crossbow M"; else
			if(gun.equals("20")) gun = "FHJ-18 AA"; else
			if(gun.equals("21")) gun = "Grenade Launcher"; else
			if(gun.equals("22")) gun = "RPG-7"; else
			if(gun.equals("23")) gun = "SMAW"; else
			
			if(gun.equals("24")) gun = "LSAT"; else
			if(gun.equals("25")) gun = "M60"; else
			if(gun.equals("26")) gun = "Minigun"; else
			if(gun.equals("27")) gun = "MK 48"; else
			if(gun.equals("28")) gun = "RPD"; else
			if(gun.equals("29")) gun = "QBB LSW"; else
			if(gun.equals("30")) gun = "Storm"; else
			if(gun.equals("31")) gun = "KSG"; else
			
			if(gun.equals("32")) gun = "M1216"; else
			if(gun.equals("33")) gun = "Olympia"; else
			if(gun.equals("34")) gun = "SPAS"; else
			if(gun.equals("35")) gun = "Ballista"; else
			if(gun.equals("36")) gun = "Barret"; else
			if(gun.equals("37")) gun = "Dragunov"; else
			if(gun.equals("38")) gun = "DSR 50"; else
			if(gun.equals("39")) gun = "SVU-AS"; else
				
			if(gun.equals("40")) gun = "AK-74u"; else
			if(gun.equals("41")) gun = "Chicom QCB"; else
			if(gun.equals("42")) gun = "Galil"; else
			if(gun.equals("43")) gun = "MP5"; else
			if(gun.equals("44")) gun = "MP7"; else
			if(gun.equals("45")) gun = "Peacekeeper"; else
			if(gun.equals("46")) gun = "Uzi"; else
			
			if(gun.equals("47")) gun = "Death Machine"; else
			if(gun.equals("48")) gun = "Jet Gun"; else
			if(gun.equals("49")) gun = "Sliquifier"; else
			if(gun.equals("50")) gun = "Ray Gun"; else

			if(gun.equals("51")) gun = "Ballistic Knife"; else
			if(gun.equals("52")) gun = "C4"; else
			if(gun.equals("53")) gun = "Combat Knife"; else
			if(gun.equals("54")) gun = "Flashbang"; else
			if(gun.equals("55")) gun = "HE Grenade"; else
			if(gun.equals("56")) gun = "Shield"; else
			if(gun.equals("57")) gun = "Smoke Grenade"; else
			if(gun.equals("58")) gun = "Spring Knife"; 
					
			return gun;
		}
	 
	 /**
	  * Maps a weapon id to the base name of its drawable; for example, 41 gives "chicomcqb". The
	  * ids match those in convertGunNameToFriendlyRead.
	  */
	 String getImageName(int gunNumber){
			String gunName = "";
			switch(gunNumber){
				case 0: gunName = "ak47"; break;
				case 1: gunName = "an94"; break;
				case 2: gunName = "fal"; break;
				case 3: gunName = "m14"; break;
				case 4: gunName = "m16"; break;
				case 5: gunName = "m27"; break;
				case 6: gunName = "m8a1"; break;
				case 7: gunName = "swat556"; break;
				case 8: gunName = "type25"; break;
				case 9: gunName = "b23r"; break;
				case 10: gunName = "browning"; break;
				case 11: gunName = "executioner"; break;
				case 12: gunName = "fiveseven"; break;
				case 13: gunName = "kap40"; break;
				case 14: gunName = "m1911"; break;
				case 15: gunName = "makarov"; break;
				case 16: gunName = "python"; break;
				case 17: gunName = "tac45"; break;
				case 18: gunName = "crossbow"; break;
				case 19: gunName = "crossbowm"; break;
				case 20: gunName = "fhj18aa"; break;
				case 21: gunName = "grenadelauncher"; break;
				case 22: gunName = "rpg7"; break;
				case 23: gunName = "smaw"; break;
				case 24: gunName = "lsat"; break;
				case 25: gunName = "m60"; break;
				case 26: gunName = "minigun"; break;
				case 27: gunName = "mk48"; break;
				case 28: gunName = "rpd"; break;
				case 29: gunName = "qbblsw"; break;
				case 30: gunName = "storm"; break;
				case 31: gunName = "ksg"; break;
				case 32: gunName = "m1216"; break;
				case 33: gunName = "olympia"; break;
				case 34: gunName = "spas"; break;
				case 35: gunName = "ballista"; break;
				case 36: gunName = "barret"; break;
				case 37: gunName = "dragunov"; break;
				case 38: gunName = "dsr50"; break;
				case 39: gunName = "svuas"; break;
				case 40: gunName = "ak74u"; break;
				case 41: gunName = "chicomcqb"; break;
				case 42: gunName = "galil"; break;
				case 43: gunName = "mp5"; break;
				case 44: gunName = "mp7"; break;
				case 45: gunName = "peacekeeper"; break;
				case 46: gunName = "uzi"; break;
				case 47: gunName = "deathmachine"; break;
				case 48: gunName = "jetgun"; break;
				case 49: gunName = "sliquifier"; break;
				case 50: gunName = "ray"; break;
				case 51: gunName = "ballisticknife"; break;
				case 52: gunName = "c4"; break;
				case 53: gunName = "combat_knife"; break;
				case 54: gunName = "grenade_flash"; break;
				case 55: gunName = "grenade"; break;
				case 56: gunName = "riotshield"; break;
				case 57: gunName = "grenade_smoke"; break;
				case 58: gunName = "springknife"; break;
				// Unknown ids fall back to the number itself; for example, 60 gives "60", which
				// getIdentifier resolves only if a drawable with that name exists.
				default: gunName = Integer.toString(gunNumber);
			}
			return gunName;
		}
	 
	 /**
	  * Deserializes the key from index.dat on every call and decrypts the whole message in a
	  * single doFinal call.
	  */
	 private String decrypt(byte[] message) throws Exception {
    	    final SecretKey secret = (SecretKey) readFromFile("index.dat");
    	    final Cipher cipher = Cipher.getInstance("DES");
    	    cipher.init(Cipher.DECRYPT_MODE, secret);
    	    // The decrypted bytes are decoded with the platform default charset.
    	    return new String(cipher.doFinal(message));
    	}
	 
	    /**
	     * Deserializes a single object from an app-private file. Any open, read or class error is
	     * printed and null is returned, so callers get null instead of an exception; only a
	     * failure while closing propagates.
	     */
	    private Object readFromFile(String file) throws Exception {
			FileInputStream fis = null;
			Object ret = null;
		    ObjectInputStream ois = null;
			try {
	     		fis =  openFileInput(file);
	     		ois = new ObjectInputStream(fis);
	     	    ret = ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				// The object stream is closed first, and fis is closed as well in case the
				// ObjectInputStream constructor failed before wrapping it.
				if(ois != null) ois.close();
				if(fis != null) fis.close();
			}
			return ret;
		}
	    
	    @Override 
		public boolean onKeyDown(int keyCode, KeyEvent event){
			// On back press this finishes the activity, applies the fade transition and then shows
			// the interstitial only if loading completed; super still receives the key.
			if(keyCode == KeyEvent.KEYCODE_BACK){ 
				finish();
				System.gc();
		    	this.overridePendingTransition(R.anim.fadeout, R.anim.fadein);
		    	if (interstitial.isLoaded()) {
		    		interstitial.show();
		        }
			}
			return super.onKeyDown(keyCode, event);
		}
}
