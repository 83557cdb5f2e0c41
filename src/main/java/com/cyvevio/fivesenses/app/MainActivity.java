/*
 * Sign-in screen that checks a Firebase email and password and, on success, starts AndroidLauncher
 * with the SignInComplete extra so the game opens without the launcher's checks. On creation it
 * wires the two buttons, hides the navigation bar and runs checkSubscription against
 * PreferenceStore.userPrefs. That check also fills the message fields, which logErrors joins and
 * pushes to the Realtime Database when the check reports expiry and parentAppFound is still true.
 */
package com.cyvevio.fivesenses.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cyvevio.fivesenses.prefs.PreferenceStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class MainActivity extends Activity {
	/**
	 * checkSubscription clears this flag when there are no user prefs or no System0, and onCreate
	 * then skips logErrors.
	 */
	boolean parentAppFound = true;
	ImageView logoImage;
	MainActivity activityRef;
	private FirebaseAuth auth;
	private ProgressDialog progressDialog;
	private Button signInButton, forgotPasswordButton;
	private EditText emailField, passwordField;	
	int subscriptionDays = 90;
	/**
	 * Each message field starts as a single space and is overwritten by checkSubscription for its
	 * own case; logErrors joins all four into errorLog.
	 */
	String errorLog = " ";
	String exceptionMessage = " ";
	String expiredMessage = " ";
	String dateTimeMessage = " ";
	String authMessage = " ";

	/**
	 * Precondition: the activity has a focused view, because its window token is used directly.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * Returns true, meaning expired, in four cases: userPrefs is null, System0 is missing, either
	 * stored date lies after today, or more than subscriptionDays have passed since System0 (for
	 * example, 91 days gives 91 > 90). The first two cases also clear parentAppFound. Each failing
	 * branch stores its text in one of the message fields for logErrors.
	 */
	private boolean checkSubscription() {
		boolean subscriptionExpired;

		Date SubscriptionId_localDate = null;
		Date Last_Login_Date = null;

		Preferences userPrefs = PreferenceStore.userPrefs;
		if(userPrefs == null){
			parentAppFound = false;
			subscriptionExpired = true;
			System.out.println("Parent App Not Found");
		}else if (userPrefs.contains("System0")){
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss.SSS");
			String currentDate = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss.SSS").format(new Date());
			Date UserDate = null;

			try {
				UserDate =  dateFormat.parse(currentDate);
				String subscriptionId = Base64Coder.decodeString(userPrefs.getString("System0", Base64Coder.encodeString(currentDate)));
				SubscriptionId_localDate = dateFormat.parse(subscriptionId);
				String LastLoginDate = userPrefs.getString("System2", Base64Coder.encodeString(currentDate));
				System.out.println("LastLoginDateString" + LastLoginDate);
				Last_Login_Date = dateFormat.parse(Base64Coder.decodeString(LastLoginDate));
			} catch (ParseException e) {
				// The dates not yet parsed stay null, and Joda's LocalDate reads null as today, so
				// those day counts become 0.
				exceptionMessage  = e.getMessage();
				System.out.println("E1 : "+ exceptionMessage );					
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
				dateTimeMessage = " dateTime Change in User's Device ";
				subscriptionExpired = true;
				System.out.println("E3 : " + dateTimeMessage);
				System.out.println("Don't Try to Be Smart !! ");
			} else {
				if (appUsesDays > subscriptionDays) {
					expiredMessage = " Your Subscription Expired.. ";
					System.out.println("E2 : " + expiredMessage);
					subscriptionExpired = true;
				}else {
					System.out.println("Subscription Remaining Days :  " + String.valueOf(subscriptionDays - appUsesDays));
					subscriptionExpired = false;
				}
			}
		}else{
			authMessage = " Authentication_Date not Found in Preference File ";
			System.out.println("E5 : "+ authMessage );	
			parentAppFound = false;
			subscriptionExpired = true;
		}		
		return subscriptionExpired;

	}
	
	/**
	 * Pushes a new entry with EmailID, TimeStamp and the joined messages as ErrorLog. It uses the
	 * same SchoolNames/<school>/<app label>/<email without '@' and '.'> path as
	 * AndroidLauncher.syncProfile. userPrefs is read without a null check; onCreate calls this
	 * only when parentAppFound is true, which rules out a null store.
	 */
	private void logErrors(){
		Preferences userPrefs = PreferenceStore.userPrefs;
		DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
		rootRef.keepSynced(true);
		String schoolName = Base64Coder.decodeString(userPrefs.getString("System1", "null")) ;
		String emailId = Base64Coder.decodeString(userPrefs.getString("System3", "null")) ;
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
		ref.child("TimeStamp").setValue(dateFormat.format(new Date()));
		
		errorLog = exceptionMessage + expiredMessage + dateTimeMessage + authMessage;
		System.out.println("ERROR LOG : "+errorLog);
		System.out.println("ERROR LOG LENGTH : "+errorLog.length());
		if(!errorLog.isEmpty()){
			ref.child("ErrorLog").setValue(errorLog);
		}	
		
	}
		
	private void openResetPassword() {
	    Intent i = new Intent(getApplicationContext(), ResetPasswordActivity.class);
	    startActivity(i);
	}
	
	/**
	 * Starts AndroidLauncher with SignInComplete set to true, finishes, and then ends the process
	 * with System.exit(0), so nothing after that call runs.
	 */
	private void launchAndroidLauncher() {
		Intent myIntent = new Intent(getApplicationContext(), AndroidLauncher.class);
		myIntent.putExtra("SignInComplete", true);
	    startActivity(myIntent);
		finish();
		System.exit(0);
	    return;
	}	

	/**
	 * Returns without feedback when either trimmed field is empty. Otherwise it shows the progress
	 * dialog, which the completion listener dismisses before handling success or failure.
	 */
	public void signIn() {
		String email = emailField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
			return;
		}

		progressDialog.setMessage("Loading, please wait..");
		progressDialog.show();

		//sign in
		auth.signInWithEmailAndPassword(email, password)
				.addOnCompleteListener(this, new OnCompleteListener<Object>() {
					@Override
					public void onComplete(Task<Object> task) {
						//hide progress dialog
						progressDialog.dismiss();

						//if sign in succeeds
						if (task.isSuccessful()) {
							Toast.makeText(MainActivity.this, "Login Successsfull.", Toast.LENGTH_SHORT).show();
							launchAndroidLauncher();
						}

						//if sign in fails
						if (!task.isSuccessful()) {
							//display a message to the user
							Toast.makeText(MainActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
							Log.e("myTag", "Sign-in Failed: " + task.getException().getMessage());
						}
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activityRef = this;
		logoImage = findViewById(R.id.imageView1); 
		emailField = findViewById(R.id.editTextEmail);
		passwordField = findViewById(R.id.editTextPassword);
		signInButton = findViewById(R.id.buttonSignup);
		forgotPasswordButton = findViewById(R.id.forgotPassword);
		progressDialog = new ProgressDialog(this);

		auth = FirebaseAuth.getInstance();
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn();
				hideKeyboard(activityRef);
			}
		});

		forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openResetPassword();
				hideKeyboard(activityRef);
			}
		});

		//Call Immersive Mode and Hide Navigation Bar
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		// This call replaces the flags set just above and adds SYSTEM_UI_FLAG_IMMERSIVE, so the
		// navigation bar stays hidden until the user swipes from the edge instead of coming back
		// on any touch.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
		
		// checkSubscription must run first because it sets parentAppFound. Errors are logged only
		// for an expired window or a stored date after today, not when the prefs or System0 are
		// missing.
		if (checkSubscription() && parentAppFound){
			logErrors();
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
	public void onStop() {
		super.onStop();

	}


}
