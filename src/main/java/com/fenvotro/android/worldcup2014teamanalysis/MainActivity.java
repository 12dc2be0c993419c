/*
 * Home screen with a tile for each of 32 teams and an options menu. Every tile uses onClick as its
 * listener, which maps the tile's view id to two numbers and starts AnalysisMenuActivity with them
 * as the "flag" and "flag1" extras. The menu opens an about screen or a developer screen, shares a
 * store link as plain text, or opens the app's store page. onCreate also loads a banner ad,
 * restyles the action bar title with the custom font and colours the action bar.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends ActionBarActivity implements View.OnClickListener
{
	/**
	 * Created in onCreate, and applied only to the action bar title here.
	 */
	Typeface tf;
	/**
	 * One clickable tile per team; all 32 register this activity as their OnClickListener, so
	 * onClick tells them apart by view id alone.
	 */
	LinearLayout algeria, argentina, australia, belgium, bosnia, brasil, cameroon, chile, columbia,
	costa_rica, coratia, ecuador, england, france, germany, ghana, greece, honduras, iran, itally,
	ivory_coast, japan, mexico, netherland, nigeria, portugal, russia, south_korea, spain,
	switzerland, uruguay, usa;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu1);
        
        algeria = (LinearLayout)findViewById(R.id.algeria_button);
        algeria.setOnClickListener(this);
        
        australia = (LinearLayout)findViewById(R.id.australia_button);
        australia.setOnClickListener(this);
        
        argentina = (LinearLayout)findViewById(R.id.argentina_button);
        argentina.setOnClickListener(this);
        
        belgium = (LinearLayout)findViewById(R.id.belgium_button);
        belgium.setOnClickListener(this);
        
        bosnia = (LinearLayout)findViewById(R.id.bosnia_button);
        bosnia.setOnClickListener(this);
        
        brasil = (LinearLayout)findViewById(R.id.brazil_button);
        brasil.setOnClickListener(this);
        
        cameroon = (LinearLayout)findViewById(R.id.cameroon_button);
        cameroon.setOnClickListener(this);
        
        chile = (LinearLayout)findViewById(R.id.chile_button);
        chile.setOnClickListener(this);
        
        columbia = (LinearLayout)findViewById(R.id.columbia_button);
        columbia.setOnClickListener(this);
        
        costa_rica = (LinearLayout)findViewById(R.id.costa_rica_button);
        costa_rica.setOnClickListener(this);
        
        coratia = (LinearLayout)findViewById(R.id.croatia_button);
        coratia.setOnClickListener(this);
        
        ecuador = (LinearLayout)findViewById(R.id.ecuador_button);
        ecuador.setOnClickListener(this);
        
        england = (LinearLayout)findViewById(R.id.england_button);
        england.setOnClickListener(this);
        
        france = (LinearLayout)findViewById(R.id.france_button);
        france.setOnClickListener(this);
        
        germany = (LinearLayout)findViewById(R.id.germany_button);
        germany.setOnClickListener(this);
        
        ghana = (LinearLayout)findViewById(R.id.ghana_button);
        ghana.setOnClickListener(this);
        
        greece = (LinearLayout)findViewById(R.id.greece_button);
        greece.setOnClickListener(this);
        
        honduras = (LinearLayout)findViewById(R.id.honduras_button);
        honduras.setOnClickListener(this);
        
        iran = (LinearLayout)findViewById(R.id.iran_button);
        iran.setOnClickListener(this);
        
        itally = (LinearLayout)findViewById(R.id.italy_button);
        itally.setOnClickListener(this);
        
        ivory_coast = (LinearLayout)findViewById(R.id.ivory_coast_button);
        ivory_coast.setOnClickListener(this);
        
        japan = (LinearLayout)findViewById(R.id.japan_button);
        japan.setOnClickListener(this);
        
        mexico = (LinearLayout)findViewById(R.id.mexico_button);
        mexico.setOnClickListener(this);
        
        netherland = (LinearLayout)findViewById(R.id.netherlands_button);
        netherland.setOnClickListener(this);
        
        nigeria = (LinearLayout)findViewById(R.id.nigeria_button);
        nigeria.setOnClickListener(this);
        
        portugal = (LinearLayout)findViewById(R.id.portugal_button);
        portugal.setOnClickListener(this);
        
        russia = (LinearLayout)findViewById(R.id.russia_button);
        russia.setOnClickListener(this);
        
        south_korea = (LinearLayout)findViewById(R.id.south_korea_button);
        south_korea.setOnClickListener(this);
        
        spain = (LinearLayout)findViewById(R.id.spain_button);
        spain.setOnClickListener(this);
        
        switzerland = (LinearLayout)findViewById(R.id.switzerland_button);
        switzerland.setOnClickListener(this);
        
        uruguay = (LinearLayout)findViewById(R.id.uruguay_button);
        uruguay.setOnClickListener(this);
        
        usa = (LinearLayout)findViewById(R.id.usa_button);
        usa.setOnClickListener(this);
        
        AdView adView = (AdView)this.findViewById(R.id.adView);
	    // Requests a banner for the AdView declared in the layout.
	    adView.loadAd(new AdRequest());
        
        // Created ahead of the title lookup below, because the title view is given this typeface.
        tf = Typeface.createFromAsset(getAssets(),"brasil2014_font.ttf");
        
        // Looks up the title view of the platform action bar by its system id. When no view has
        // that id, the support library's title id is used instead.
        int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		if (findViewById(titleId) == null) 
		{
		   titleId = R.id.action_bar_title;
		}
		             
        TextView mAppName = (TextView) findViewById(titleId); 
        mAppName.setTextSize(19);
		mAppName.setText("WorldCup 2014 Team Analysis");
		mAppName.setTextColor(Color.WHITE);
		mAppName.setTypeface(tf);
		
		//Sets the background color of the action bar.
	  	getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0B3861")));
      
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	// Stays false for any id not matched below, so that item is reported as not handled here.
    	boolean toreturn = false;
    	switch(item.getItemId())
		{
		case R.id.about_thisapp_item:
		{
			Intent i = new Intent(this, AboutThisAppActivity.class);
            startActivityForResult(i, 0);
            // Called right after startActivityForResult, so it sets the animation for this
            // transition; the developer screen uses the same two animations in reverse order.
            overridePendingTransition(R.anim.push_left,R.anim.push_right);
			toreturn = true;
			break;
		}
		case R.id.share_item:
			// Any exception from building or starting the share intent is caught and ignored, and
			// the item still counts as handled.
			try 
	        {
	            Intent i = new Intent(android.content.Intent.ACTION_SEND);
	            i.setType("text/plain");
	            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
	            // The text ends with a store details address built from this app's package name,
	            // so it stays correct if the package changes.
	            String sAux = "\nLet me recommend you this application\n\n";
	            sAux = sAux + "http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName();
	            i.putExtra(Intent.EXTRA_TEXT, sAux);
	            // The chooser asks the user to pick a target each time, titled "choose one".
	            startActivity(Intent.createChooser(i, "choose one"));
	        } 
	        catch(Exception e) 
	        {
	        } 
			toreturn = true;
			break;
			
		case R.id.rate_item:
			// The market scheme is tried first. If no app handles it, ActivityNotFoundException
			// leads to the web store page for the same package.
			Uri uri = Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try 
			{
			    startActivity(goToMarket);
			} 
			catch (ActivityNotFoundException e) 
			{
			    startActivity(new Intent(Intent.ACTION_VIEW,
			        Uri.parse("http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
			}		    
			toreturn = true;
			break;
			
		case R.id.developer_profile_item:
			Intent i2 = new Intent(this, MeetDeveloperActivity.class);
            startActivityForResult(i2, 0);
            overridePendingTransition(R.anim.push_right,R.anim.push_left);
			toreturn = true;
			break;
			
		}
		return toreturn;
    }
	
	@Override
	public void onClick(View v) 
	{
		// The target is the same for every tile; only the two extras differ.
		Intent i = new Intent(getApplicationContext(), AnalysisMenuActivity.class);
		// Both stay 0 for an id not listed below, though only the 32 tiles register this listener.
		int flag = 0, flag1 = 0;
		
		switch(v.getId())
		{
		// flag1 is the team's 1-based alphabetical position, Algeria 1 to Usa 32, the ordering
		// CompareActivity expects for "flag1". flag takes each value 1..32 once but in another
		// order; Brazil, for example, is flag 1 and flag1 6.
		case R.id.algeria_button:
			flag = 30;
			flag1 = 1;
			break;
			
		case R.id.argentina_button:
			flag = 21;
			flag1 = 2;
			break;
			
		case R.id.australia_button:
			flag = 8;
			flag1 = 3;
			break;
			
		case R.id.belgium_button:
			flag = 29;
			flag1 = 4;
			break;
			
		case R.id.bosnia_button:
			flag = 22;
			flag1 = 5;
			break;
			
		case R.id.brazil_button:
			flag = 1;
			flag1 = 6;
			break;
			
		case R.id.cameroon_button:
			flag = 4;
			flag1 = 7;
			break;
			
		case R.id.chile_button:
			flag = 7;
			flag1 = 8;
			break;
			
		case R.id.columbia_button:
			flag = 9;
			flag1 = 9;
			break;
			
		case R.id.costa_rica_button:
			flag = 14;
			flag1 = 10;
			break;
			
		case R.id.croatia_button:
			flag = 2;
			flag1 = 11;
			break;
			
		case R.id.ecuador_button:
			flag = 18;
			flag1 = 12;
			break;
			
		case R.id.england_button:
			flag = 15;
			flag1 = 13;
			break;
			
		case R.id.france_button:
			flag = 19;
			flag1 = 14;
			break;
			
		case R.id.germany_button:
			flag = 25;
			flag1 = 15;
			break;
			
		case R.id.ghana_button:
			flag = 27;
			flag1 = 16;
			break;
			
		case R.id.greece_button:
			flag = 10;
			flag1 = 17;
			break;
			
		case R.id.honduras_button:
			flag = 20;
			flag1 = 18;
			break;
			
		case R.id.iran_button:
			flag = 23;
			flag1 = 19;
			break;
			
		case R.id.italy_button:
			flag = 16;
			flag1 = 20;
			break;
			
		case R.id.ivory_coast_button:
			flag = 11;
			flag1 = 21;
			break;
			
		case R.id.japan_button:
			flag = 12;
			flag1 = 22;
			break;
			
		case R.id.mexico_button:
			flag = 3;
			flag1 = 23;
			break;
			
		case R.id.netherlands_button:
			flag = 6;
			flag1 = 24;
			break;
			
		case R.id.nigeria_button:
			flag = 24;
			flag1 = 25;
			break;
			
		case R.id.portugal_button:
			flag = 26;
			flag1 = 26;
			break;
			
		case R.id.russia_button:
			flag = 31;
			flag1 = 27;
			break;
			
		case R.id.south_korea_button:
			flag = 32;
			flag1 = 28;
			break;
			
		case R.id.spain_button:
			flag = 5;
			flag1 = 29;
			break;
			
		case R.id.switzerland_button:
			flag = 17;
			flag1 = 30;
			break;
			
		case R.id.uruguay_button:
			flag = 13;
			flag1 = 31;
			break;
			
		case R.id.usa_button:
			flag = 28;
			flag1 = 32;
			break;
		}
		// "flag1" is the key CompareActivity reads and then decrements into an array index.
		i.putExtra("flag", flag);
		i.putExtra("flag1", flag1);
		startActivity(i);
	}
}
