/*
 * Routes step tracking for the signed-in user among Fitbit, Withings and Google Fit.
 * hasStepsEnabled reports whether any of the three is linked on the User record. The
 * checkIfCameFrom methods take the Uri an activity was opened with: a Uri naming the provider is
 * handled as that provider's login return and its token or code is passed to the helper, while a
 * null Uri triggers a sync when credentials are stored. The helpers come in once through the
 * constructor and are reused by every call.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.tellarix.persistence.DayRepository;
import com.parse.ParseUser;

import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.Strings;
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FitnessUtils {

  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  private final FitbitUtils fitbitUtils;
  private final DayRepository dayRepository;
  private final WithingsUtils withingsUtils;
  private final GoogleFitHelper googleFitHelper;

  @Inject
  public FitnessUtils(FitbitUtils fitbitUtils,
                      DayRepository dayRepository,
                      WithingsUtils withingsUtils,
                      GoogleFitHelper googleFitHelper) {
    this.fitbitUtils = fitbitUtils;
    this.dayRepository = dayRepository;
    this.withingsUtils = withingsUtils;
    this.googleFitHelper = googleFitHelper;
  }

  /**
   * Checks Fitbit, then Withings, then Google Fit, and returns true at the first match; a Fitbit
   * id counts only when it is non-null and non-empty.
   */
  public boolean hasStepsEnabled() {
    User currentUser = User.getCurrentUser();
    if (currentUser.getFitbitId() != null && (!currentUser.getFitbitId().equals(""))) {
      return true;
    } else if (currentUser.connectedToWithings()) {
      return true;
    } else if (currentUser.connectedToGoogleFit()) {
      return true;
    }
    return false;
  }

  // Saves the Fitbit token when coming back from the Fitbit login redirect; otherwise syncs Fitbit data
  // if credentials are already stored.
  public void checkIfCameFromFitbitLogin(Activity activity, Uri data) {
    if (data != null && data.toString().contains("fitbit")) {

      // The token pairs follow '#', which getQueryParameter does not read, so '#' becomes '?'; for
      // example ...#access_token=abc&user_id=42 becomes ...?access_token=abc&user_id=42.
      Uri uri = Uri.parse(data.toString().replace("#", "?"));
      String accessToken = uri.getQueryParameter("access_token");
      String userId = uri.getQueryParameter("user_id");

      // If either value is missing, nothing is saved, and the sync branch is skipped too because
      // data is non-null.
      if (accessToken != null && accessToken.length() > 0 && userId != null && userId.length() > 0) {
        fitbitUtils.saveFitBitToken(activity, accessToken, userId);
      }
    } else if (data == null) {
      // Only a null Uri reaches here; a non-null Uri that does not mention fitbit does nothing at
      // all.
      if (fitbitUtils.getFitbitCredentials(activity) != null) {
        fitbitUtils.syncFitbit(activity);
      }
    }
  }

  public void checkIfCameFromWithings(Activity activity, Uri data) {
    if (data != null && data.toString().contains("withings")) {
      authorizeWithingsUserWithCode(activity, data.getQueryParameter("code"));
    } else if (data == null) {
      // A non-null Uri without withings in it skips both branches.
      getStepsFromWithingsOrShowLogin(activity);
    }
  }

  public void checkGoogleFit(Activity activity, Context context) {
    // With nobody signed in, nothing is updated.
    User currentUser = (User) ParseUser.getCurrentUser();
    if (currentUser != null && currentUser.connectedToGoogleFit()) {
      // The cast means callers must pass a FragmentActivity.
      googleFitHelper.updateSteps((FragmentActivity)activity);
    }
  }

  public void authorizeWithingsUserWithCode(final Activity activity, String code) {

    withingsUtils.authorizeWithingsUserWithCode(activity, code);
  }

  private void getStepsFromWithingsOrShowLogin(final Activity activity) {
    User currentUser = User.getCurrentUser();
    if (currentUser == null) return;

    // When the Withings id is empty or no credentials are stored, it returns without doing
    // anything.
    if (Strings.notEmpty(currentUser.getWithingsId())) {
      if (withingsUtils.getWithingsCredentials(activity.getApplicationContext()) != null) {
        withingsUtils.syncWithings(activity);
      }
    }
  }
}
