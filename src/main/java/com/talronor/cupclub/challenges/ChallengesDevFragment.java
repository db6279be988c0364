/*
 * A developer screen for starting test challenges. A radio group picks how an opponent is reached
 * (socket, bluetooth or bot), and four buttons ask the injected ChallengeFinder for a match in one
 * category. The chosen type is kept in a public static field and also written to preferences, and
 * the radio group is restored from those preferences once views exist. Progress and errors go to
 * the Logger and appear in a LoggerDialog built after injection. A found game starts
 * ChallengeActivity, and the finder is closed in onDestroy.
 */
package com.talronor.cupclub.challenges;

import android.bluetooth.BluetoothAdapter;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.talronor.cupclub.R;
import com.talronor.cupclub.bluetooth.RxBtHelper;
import com.talronor.cupclub.challenges.common.ChallengePreferences_;
import com.talronor.cupclub.challenges.connection.ConnectionType;
import com.talronor.cupclub.challenges.connection.management.ChallengeFinder;
import com.talronor.cupclub.utils.views.loggerdialog.Logger;
import com.talronor.cupclub.utils.views.loggerdialog.LoggerDialog;
import com.talronor.cupclub.utils.views.loggerdialog.LoggerDialog_;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EFragment(R.layout.fragment_dev_challenges)
public class ChallengesDevFragment extends Fragment {

	private static final String TAG = ChallengesDevFragment.class.getSimpleName();
	/**
	 * Static, so the last selection outlives any one fragment instance. It starts as SOCKET until
	 * preferences or a radio click change it.
	 */
	public static ConnectionType connectionType = ConnectionType.SOCKET;

	@ViewById(R.id.button_radio_group)
	RadioGroup radioGroup;

	/**
	 * Injected as a ChallengeManager but used only through the ChallengeFinder interface:
	 * findChallenge to search, and close on destroy.
	 */
	@Bean(ChallengeManager.class)
	ChallengeFinder challengeFinder;

	@Pref
	ChallengePreferences_ challengePreferences;
	@Bean Logger logger;
	private LoggerDialog loggerDialog;

	@AfterInject
	public void initLoggerDialog(){
		// The dialog is built once after injection, so findChallenge and showLog reuse the same
		// instance.
		loggerDialog = LoggerDialog_.builder().build();
		loggerDialog.init(getContext());
	}

	@AfterViews
	public void setConnectionType(){

		// valueOf throws IllegalArgumentException if the trimmed stored string is not a constant
		// name. Checking a button here fires checkGameCheckSelection, which writes the same value
		// back.
		switch (ConnectionType.valueOf(challengePreferences.defaultConnectionType().get().trim())){
			case SOCKET: radioGroup.check(R.id.button_socket); break;
			case BLUETOOTH: radioGroup.check(R.id.button_bluetooth); break;
			case BOT: radioGroup.check(R.id.button_bot); break;
			default: radioGroup.check(R.id.button_socket); break;
		}
	}

	@CheckedChange({R.id.button_socket,R.id.button_bluetooth,R.id.button_bot})
	public void checkGameCheckSelection(CompoundButton cb, boolean isChecked){
		// A radio group reports both the button losing the check and the one gaining it. Only the
		// checked one changes connectionType, so the unchecked event just saves the current value
		// again.
		switch (cb.getId()){
			case R.id.button_socket:
				if(isChecked){
					connectionType = ConnectionType.SOCKET;
				}
				break;
			case R.id.button_bluetooth:
				if(isChecked){
					connectionType = ConnectionType.BLUETOOTH;
					enableBluetooth();
				}
				break;
			case R.id.button_bot:
				if(isChecked){
					connectionType = ConnectionType.BOT;
				}
				break;
		}
		// Runs for every event, checked or not, so the saved preference tracks the static field.
		// apply writes asynchronously.
		challengePreferences.edit().defaultConnectionType().put(connectionType.name()).apply();
	}

	private void enableBluetooth() {
		RxBtHelper rxBtHelper = new RxBtHelper(getActivity());
		// Work is subscribed on the io scheduler and results are observed on the main thread.
		// doOnSubscribe logs the adapter state as seen before connecting. A failure, e.g. no
		// adapter, is logged too.
		rxBtHelper.startConnectivity(getActivity())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(() -> logger.addMessage("Check if bluetooth enabled? " + BluetoothAdapter.getDefaultAdapter().isEnabled()))
				.subscribe(result -> logger.addMessage("Bluetooth enabled"),
						throwable -> logger.addMessage("Bluetooth not enabled: " + throwable.getMessage()));
	}

	@Click(R.id.button_game_quiz)
	public void playQuizGame(){
		findChallenge(GameType.QUIZ.toString());
	}

	@Click(R.id.button_game_puzzle)
	public void playPuzzleGame(){
		findChallenge(GameType.PUZZLE.toString());
	}

	@Click(R.id.button_game_memo)
	public void playMemoGame(){
		findChallenge(GameType.MEMO.toString());
	}

	@Click(R.id.button_game_details)
	public void playDetailsGame(){
		findChallenge(GameType.DETAILS.toString());
	}

	@Click(R.id.button_log)
	public void showLog(){
		Log.d(TAG, "showLog: ");
		loggerDialog.show(getFragmentManager(), LoggerDialog.TAG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		challengeFinder.close();
		Log.d(TAG, "onDestroy: ");
	}

	private void findChallenge(String category) {
		// The log dialog opens first so the messages below appear in it during the search.
		loggerDialog.show(getFragmentManager(), LoggerDialog.TAG);
		logger.addMessage("Attempt to play " + category + " game with " + connectionType);
		logger.addMessage("Looking for player");
		challengeFinder.findChallenge(category, connectionType, 60, new ChallengeFinder.Listener() {
			@Override
			public void onGameFound(List<String> gameId, GameType gameType) {
				logger.addMessage("Game found: " + gameType.name());
				// The dialog closes before the activity starts. The gameId list is not used here.
				loggerDialog.dismiss();
				startChallangeActivity(gameType);
			}

			@Override
			public void onError(String message) {
				// Errors leave the dialog open and are reported to logcat, to the in-app log and
				// as a short toast.
				Log.e(TAG, "onError: " + message);
				logger.addMessage(message);
				Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void startChallangeActivity(GameType gameType) {
		Log.d(TAG, "startChallangeActivity() in ChallengesFragment");
		// Uses startActivity, so unlike ChallengesFragment no result comes back here.
		startActivity(ChallengeActivity.createIntent(getActivity(), gameType));
	}
}
