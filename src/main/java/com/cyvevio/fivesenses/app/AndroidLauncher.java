/*
 * Decides at startup whether to run the libGDX game or send the user to the sign-in screen.
 * onCreate builds the configuration and the Firebase root reference, then either starts the game
 * at once when the SignInComplete extra is true, or reads a comma-separated list of package names
 * from an asset file and picks the first one that is installed. That package's
 * Educiting_StudentProfiles preferences are wrapped in AndroidPreferences, handed to a new
 * PreferenceStore and passed to routeToApp. routeToApp checks the System1 key and the day count in
 * isSubscriptionExpired. If both pass, it records the login date, writes a profile entry to the
 * Realtime Database and initializes the game; otherwise it starts MainActivity and finishes.
 */
package com.cyvevio.fivesenses.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Base64Coder;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cyvevio.fivesenses.prefs.PreferenceStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class AndroidLauncher extends AndroidApplication {

	/**
	 * Preferences of the installed package chosen in onCreate; isSubscriptionExpired reads System0
	 * and System2 from this field, not from its caller's argument, so it must be set before
	 * routeToApp runs.
	 */
	SharedPreferences prefs;
	AndroidPreferences preferenceHelper;
	DatabaseReference rootRef;

	/**
	 * Holds the first installed package from the asset list; it stays null when none is installed,
	 * and onCreate then falls back to MainActivity.
	 */
	String packageName = null;
	/**
	 * Length of the allowed window in days, counted from the System0 date; a count above this
	 * value means expired.
	 */
	int subscriptionDays = 90;

	/**
	 * Created in onCreate before any path uses it; enableImmersiveMode only changes this object,
	 * so it must run before initialize reads it.
	 */
	AndroidApplicationConfiguration config;

	/**
	 * Starts the game only when System1 exists and the subscription check passes. The check runs
	 * before recordLoginDate writes a new System2 timestamp, so it compares against the earlier
	 * login. Every other case opens MainActivity and finishes this activity.
	 */
	private void routeToApp(SharedPreferences prefs){
		if (prefs.contains("System1")){
			if (!isSubscriptionExpired()){
				enableImmersiveMode();
				recordLoginDate();
				syncProfile();
				initialize(new FiveSensesGame(), config);				
			}else{
				System.out.println("checkPeriodicAuthentication Failed");
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(i);
				finish();
			}
		}else{
			System.out.println(" SchoolNameTag Not Found");
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			finish();
		}
	}

	/**
	 * A NameNotFoundException from the package manager means the package is not installed, and is
	 * reported as false.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	private void syncProfile(){
		Preferences userPrefs = PreferenceStore.userPrefs;
		// The stored values are Base64-encoded and decoded here.
		String schoolName = Base64Coder.decodeString(userPrefs.getString("System1", "null")) ;
		String emailId = Base64Coder.decodeString(userPrefs.getString("System3", "null")) ;
		String branch =Base64Coder.decodeString(userPrefs.getString("System_branch", "null")) ;
		String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss.SSS");
		System.out.println("mRootRef"+rootRef);
		System.out.println("tagName"+schoolName);
		System.out.println("emailID"+emailId);
		System.out.println("appName"+appName);
		System.out.println("dateFormat"+dateFormat.toString());

		DatabaseReference ref = rootRef.child("SchoolNames").child(schoolName)
				.child(appName)
				.child(emailId.replace("@", "").replace(".", "")).push();	

		System.out.println("DatabaseReference ref"+ref);
		ref.child("EmailID").setValue(emailId);
		ref.child("Branch").setValue(branch);
		ref.child("TimeStamp").setValue(dateFormat.format(new Date()));
		
		SharedPreferences sp = getApplicationContext().getSharedPreferences("EducitingProfile_1_Details", Context.MODE_PRIVATE);
		preferenceHelper = new AndroidPreferences(sp);
		System.out.println("prefs getAll : " + sp.getAll() );
		
		// For these three keys the literal string null serves as the missing-value marker, and the
		// checks below compare against it with equalsIgnoreCase.
		String databaseUrl = sp.getString("URL", "null");			
		String photobookTime = sp.getString("photobook", "null");			
		String mcqTime = sp.getString("MCQ", "null");		
	
		if (!databaseUrl.equalsIgnoreCase("null")) {
			// Only %20 is turned back into a space; any other percent escape reaches
			// getReferenceFromUrl unchanged.
			if (databaseUrl.contains("%20")) {
				System.out.println("Test BEFORE databaseRefFromPref: "  + databaseUrl);
				String decodedUrl = databaseUrl.replace("%20", " ");		
				System.out.println("Test AFTER databaseRefFromPref: "  + decodedUrl);
				databaseUrl = decodedUrl;
			}

			DatabaseReference profileRef = FirebaseDatabase.getInstance().getReferenceFromUrl(databaseUrl);
			SharedPreferences.Editor edit = sp.edit();
			if (!photobookTime.equalsIgnoreCase("null")) {
				profileRef.child("Levels").child("photobook").setValue(photobookTime);
				edit.remove("photobook");
			}
			if (!mcqTime.equalsIgnoreCase("null")) {
				profileRef.child("Levels").child("MCQ").setValue(mcqTime);
				edit.remove("MCQ");
			}
			edit.putString("URL", ref.toString());
			// commit writes synchronously, so the removals and the new URL are stored before
			// initialize is called.
			edit.commit();
		}else{			
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("URL", ref.toString());
			edit.commit();	
		}		

	}

	/**
	 * Stores the current time, in the same pattern the checks parse, Base64-encoded under System2,
	 * and flushes it so the value persists.
	 */
	private void recordLoginDate(){
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss.SSS");
		String currentDate = dateFormat.format(new Date());
		Preferences userPrefs = PreferenceStore.userPrefs;
		userPrefs.putString("System2", Base64Coder.encodeString(currentDate));
		userPrefs.flush();
	}

	/**
	 * Counts whole days from the System0 date and from the System2 date to today. A negative count
	 * on either, meaning a stored date lies after today, gives true, as does a count above
	 * subscriptionDays since System0. For example, System0 100 days ago gives 100 > 90 and true,
	 * while 90 days ago gives false with 0 days left. A missing System2 defaults to now, which
	 * counts as 0 days, and a missing System0 returns true.
	 */
	private boolean isSubscriptionExpired(){
		Date SubscriptionId_localDate = null;
		Date Last_Login_Date = null;
		boolean subscriptionExpired;

		if (prefs.contains("System0")){
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss.SSS");
			String currentDate = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss.SSS").format(new Date());
			Date UserDate = null;			
			try {
				UserDate =  dateFormat.parse(currentDate);
				String subscriptionId = Base64Coder.decodeString(prefs.getString("System0", Base64Coder.encodeString(currentDate)));
				SubscriptionId_localDate = dateFormat.parse(subscriptionId);
				String LastLoginDate = prefs.getString("System2", Base64Coder.encodeString(currentDate));
				System.out.println("LastLoginDateString" + LastLoginDate);
				Last_Login_Date = dateFormat.parse(Base64Coder.decodeString(LastLoginDate));
			} catch (ParseException e) {
				System.out.println(e.getMessage());					
			} 

			LocalDate todayDate = LocalDate.now();
			LocalDate subscriptionEndDate = new LocalDate(SubscriptionId_localDate);
			LocalDate lastLoginDate_localDate = new LocalDate(Last_Login_Date);
			int appUsesDays = Days.daysBetween(subscriptionEndDate, todayDate).getDays();
			int Last_Login_Days = Days.daysBetween(lastLoginDate_localDate, todayDate).getDays();
			System.out.println("todayDate :" + todayDate);
			System.out.println("Today's :" + UserDate);
			System.out.println("SubscriptionDate : "+ subscriptionEndDate);
			System.out.println("SubscriptionEndDate : "+ SubscriptionId_localDate);
			System.out.println("appUsesDays : "+ appUsesDays);
			System.out.println("lastLoginDate_localDate : "+ lastLoginDate_localDate);
			System.out.println("Last_Login_Date : "+ Last_Login_Date);

			if ((appUsesDays < 0) || (Last_Login_Days < 0)) {
				System.out.println("Don't Try to Be Smart !! ");
				subscriptionExpired = true;
			} else {
				if (appUsesDays > subscriptionDays) {
					System.out.println("Your Subscription Expired ");
					subscriptionExpired = true;
				}else {
					System.out.println("Subscription Remaining Days :  " + String.valueOf(subscriptionDays - appUsesDays));
					subscriptionExpired = false;
				}
			}
		}else{
			System.out.println("Authentication_Date not Found in Preference File ");
			subscriptionExpired = true;
		}		
		return subscriptionExpired;

	}

	public void enableImmersiveMode(){
		config.useImmersiveMode = true;
		config.hideStatusBar = true;	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FirebaseMessaging.getInstance().subscribeToTopic("fivesenses");
		rootRef = FirebaseDatabase.getInstance().getReference();
		// keepSynced(true) asks the client to keep the whole database root cached and current on
		// the device.
		rootRef.keepSynced(true);
		config = new AndroidApplicationConfiguration();
		
		// MainActivity sets this extra to true after a successful sign-in; the game then starts
		// here without the package and subscription checks.
		if (getIntent().getExtras() != null){
			if (getIntent().getExtras().getBoolean("SignInComplete")) {
				enableImmersiveMode();
				System.out.println("SignInComplete RETURN");
				initialize(new FiveSensesGame(), config);
				return;
			}
		}
		
		try {
			String packagenameArray[] = null;
			AssetManager assetManager = getAssets();
			// Only the first line of the asset is read; the names are tried in the order they
			// appear, and the first installed one wins.
			BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("data/packageNameDetails/sharedUserData.txt"),"UTF-8"));
			String packagenameString = reader.readLine();
			reader.close();
			packagenameArray = packagenameString.split(",");
			int count = 0;
			for (count = 0; count < packagenameArray.length; count++){
				String PackageName = packagenameArray[count];
				if (isPackageInstalled(PackageName)){
					packageName = PackageName;
					System.out.println("packageName : " + packageName);
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (packageName == null) {
			//Parent Application Not Installed
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			try{
				finish();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}else{		
			try{
				// The preferences are read through a context created for the chosen package.
				prefs = createPackageContext(packageName, Context.MODE_PRIVATE).getSharedPreferences("Educiting_StudentProfiles", 0);	
				System.out.println("packageName getAll: " + packageName );
				System.out.println("prefs getAll To String : " + prefs.getAll().toString() );			
				AndroidPreferences preferenceHelper = new AndroidPreferences(prefs);	
				@SuppressWarnings("unused")
				PreferenceStore preferenceStore = new PreferenceStore(preferenceHelper);				
				routeToApp(prefs);
			} catch (PackageManager.NameNotFoundException e) {
				System.out.println("exception: " + e.getMessage());
			}
		}




	}
}
