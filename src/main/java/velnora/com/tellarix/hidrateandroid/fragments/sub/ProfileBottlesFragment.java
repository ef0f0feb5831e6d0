/*
 * Shows the user's paired bottles as a stack of status cards with a pager of filtered
 * advertisements above them, and carries out the actions picked from each bottle's menu. On resume
 * it registers for bus events and calls updateData, which loads user settings, non-deprecated
 * liquids and the bottle list off the main thread, rebuilds the cards, and separately fetches ads
 * and starts a 15-second auto-flip. Bus events and the connection-status stream refresh or rebind
 * cards, and menu callbacks open the calibration, liquid, rename, settings and unpair flows. The
 * Rx subscriptions made here are held in one CompositeDisposable that is cleared with the view and
 * disposed with the fragment, and the binding is nulled with the view, which is why async
 * callbacks check it again.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.Either;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.networking.models.parse.GetUserAdsResponse;
import com.tellarix.networking.models.parse.TellarixAdvertisement;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.TellarixDatabase;
import com.tellarix.persistence.UserSettingsRepository;
import com.parse.DeleteCallback;
import com.parse.ParseException;

import dagger.hilt.android.AndroidEntryPoint;
import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.activities.main.MainResultActionFragment;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment;
import velnora.com.tellarix.hidrateandroid.adapters.AdvertisementPagerAdapter;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.bus.events.BottleLocationUpdateEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.DebugByteEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.LaunchMapForBottleEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.SnoozeUpdatedEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentProfileBottlesBinding;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.BottleMoreDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment;
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher;
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment;
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent;
import velnora.com.tellarix.hidrateandroid.models.UserSettings;
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration;
import velnora.com.tellarix.hidrateandroid.parse.BottleKind;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BottleTypeSelectionFragment;
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.Strings;
import velnora.com.tellarix.hidrateandroid.utils.Util;
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell;
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment;
import velnora.com.tellarix.hidrateandroid.views.NFCBottleStatusCell;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Hilt-injected screen that also acts as the callback target for the bottle "more" dialog and the
 * liquid list sheet, so both report user choices back through the methods below.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class ProfileBottlesFragment extends Hilt_ProfileBottlesFragment implements BottleMoreDialogFragment.BottleMoreDialogListener, LiquidListBottomSheetDialogFragment.Listener {

    /**
     * Set in onCreateView and nulled in onDestroyView; callbacks that can land after the view is
     * gone test it for null before touching views.
     */
    FragmentProfileBottlesBinding binding;

    @Inject
    BillingRepository billingRepository;

    @Inject
    TellarixServiceManager tellarixServiceManager;

    @Inject
    GenericConfigCheck genericConfigCheck;

    @Inject
    UserSettingsRepository userSettingsRepository;

    @Inject
    BottleConnectionStatusObserver bottleConnectionStatusObserver;

    @Inject
    BottleRepository bottleRepository;

    @Inject
    TellarixDatabase tellarixDatabase;

    @Inject
    GlowStudioLauncher glowStudioLauncher;

    @Inject
    RxBLEConnectCoordinator rxBLEConnectCoordinator;

    @Inject
    RxBLEBottleConnectionManager rxBLEBottleConnectionManager;

    @Inject
    TrophyAnalyticsManager trophyAnalyticsManager;

    /**
     * Bluetooth cards from the latest rebuild; null until the first bottle list arrives, so the
     * status stream ignores emissions before then.
     */
    List<BottleStatusCell> bottleCards;
    /**
     * NFC cards from the latest rebuild; replaced together with bottleCards, and read by the
     * rename callback.
     */
    List<NFCBottleStatusCell> nfcBottleCards;
    /**
     * Settings from the most recent load; the liquid sheet uses them to filter the liquid list, so
     * that sheet needs a completed load first.
     */
    UserSettings userSettings;
    /**
     * Non-deprecated liquids from the most recent load, handed to every card's bind call and to
     * the liquid sheet.
     */
    List<TellarixLiquid> liquids;

    /**
     * Cleared, not disposed, in onDestroyView so a recreated view can add new subscriptions; after
     * dispose in onDestroy, RxJava disposes anything added straight away.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Created lazily on the first auto-flip; it holds at most one pending flip because each setup
     * call first removes earlier posts.
     */
    private Handler autoFlipHandler;

    public static BottlesFragment createInstance() {
        return new BottlesFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentProfileBottlesBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_BOTTLES);

        binding.buyBottleButton.setOnClickListener(view1 -> onBuyButtonClick());
        binding.newBottleCell.setOnClickListener(view1 -> onAddButtonClick());
        binding.bottleSettingsCell.setOnClickListener(view1 -> onBottleSettingsButtonClick());
        binding.bottleSnoozeCell.setOnClickListener(view1 -> onBottleSnoozeButtonClick());
        binding.bottleGlowStudioCell.setOnClickListener(view1 -> onGlowStudioButtonClicked());

        // Emissions arrive on the main thread; cards are refreshed when a connected bottle has a
        // card whose shown status text differs from the label of the emitted status, and
        // updateView can run more than once for one emission if several pairs match.
        compositeDisposable.add(bottleConnectionStatusObserver.getBottleStatusObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bottleConnectionStatus -> {
                    // The connected list is read from the observer rather than from the emission,
                    // and an empty list or missing cards skip the check entirely.
                    if (!bottleConnectionStatusObserver.getConnectedBottles().isEmpty() && bottleCards != null) {
                        List<TellarixBottle> connectedBottles = bottleConnectionStatusObserver.getConnectedBottles();

                        for (BottleStatusCell cell : bottleCards) {
                            for (TellarixBottle bottle : connectedBottles) {
                                if (Strings.equals(cell.mBottle.getSerialNumber(), bottle.getSerialNumber()) && !Strings.equals(cell.getStatusString(), getString(bottleConnectionStatus.getLabelRes()))) {
                                    updateView();
                                }
                            }
                        }
                    }
                }, Timber::e));

    }

    /**
     * Opens the shop page through ACTION_VIEW, so the user's browser or a matching app handles it.
     */
    public void onBuyButtonClick() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://shop.example/?utm_source=app&utm_medium=in_app_shop&utm_campaign=app_shop"));
        startActivity(i);
    }

    /**
     * Starts two independent loads, cards and ads; with no view it does nothing, and either load
     * may finish first.
     */
    public void updateData() {

        if (binding == null) {
            return;
        }
        // Every refresh resets the label to the end-snooze text; onSnoozeUpdatedEvent later
        // switches it back.
        binding.snoozeText.setText(getString(R.string.end_snooze));

        // zip waits for all three sources; if any fails, the error is only logged and the current
        // cards stay as they are.
        compositeDisposable.add(
                Single.zip(
                        userSettingsRepository.getUserSettings(),
                        tellarixDatabase.liquidDao().getNonDeprecatedLiquidsSingle(),
                        bottleRepository.getBottles().map(bottles -> {
                            // Sorts ascending by name, then reverses. Because each card is
                            // inserted at index 0, names A, B, C become C, B, A here and end up
                            // shown as A, B, C from top to bottom.
                            Collections.sort(bottles, (b, b1) -> Util.safeCompare(b.getName(), b1.getName()));

                            Collections.reverse(bottles);
                            return bottles;
                        }),
                        Triple::new
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(triple -> {

                            // Stored before any card is built, because bind reads liquids.
                            userSettings = triple.component1();
                            liquids = triple.component2();

                            List<TellarixBottle> bottles = triple.component3();

                            // A null bottle list leaves the current cards untouched.
                            if (bottles != null && binding != null) {
                                if (getView() != null) {
                                    binding.bottlesLayout.removeAllViews();
                                }

                                // Fresh lists drop references to cards from the previous rebuild.
                                bottleCards = new ArrayList<>();
                                nfcBottleCards = new ArrayList<>();

                                for (TellarixBottle bottle : bottles) {
                                    // NFC bottles get the NFC card layout, and every other kind
                                    // gets the Bluetooth card.
                                    if (bottle.getBottleKind() == BottleKind.NFC) {
                                        Timber.d("TESTING NFC: " + bottle.getLiquidId());
                                        addNfcBottleCard(bottle);
                                    } else {
                                        addBluetoothBottleCard(bottle);
                                    }
                                }
                            }
                        }, Timber::e)
        );

        compositeDisposable.add(tellarixServiceManager.getUserAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advertisements -> {
                    // A non-success result is logged, and the pager and buy banner keep their
                    // current state.
                    if (advertisements instanceof Either.Success) {
                        List<TellarixAdvertisement> ads = ((Either.Success<GetUserAdsResponse>) advertisements).getSuccess().getResults();

                        // A null or empty result hides the pager and leaves the buy banner as it
                        // is.
                        if (ads != null && ads.size() > 0) {
                            ArrayList<TellarixAdvertisement> cleanTrimmedAds = new ArrayList<>();
                            boolean addToHome;
                            // Captured once so every ad is checked against the same instant.
                            Date now = Calendar.getInstance().getTime();
                            for (TellarixAdvertisement ad : ads) {
                                addToHome = true;

                                // A start date after now or a stop date before now excludes the
                                // ad; a missing date leaves that side of the window open.
                                if (ad.getStartDate() != null && ad.getStartDate().getIso().after(now)) {
                                    addToHome = false;
                                }

                                if (ad.getStopDate() != null && ad.getStopDate().getIso().before(now)) {
                                    addToHome = false;
                                }

                                //ensure it is visible on bottles
                                if (ad.isHome() || !ad.isBottles()) {
                                    // An ad marked for home is dropped even if it is also marked
                                    // for bottles.
                                    addToHome = false;
                                }

                                // Debug ads never reach this pager.
                                if (ad.isDebug()) {
                                    addToHome = false;
                                }

                                if (addToHome) {
                                    cleanTrimmedAds.add(ad);
                                }
                            }

                            // From here on only ads that passed every check are used, for the
                            // adapter, the visibility checks and the auto-flip.
                            ads = cleanTrimmedAds;
                            if (binding != null) {
                                binding.adPager.setAdapter(new AdvertisementPagerAdapter(getContext(), ads));
                                // Converts 8 dp and 20 dp to pixels; at a density of 2.0 that
                                // gives a 16 px page margin and 40 px side padding.
                                int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
                                int pageEdges = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());

                                // With clipping off, neighbouring pages are drawn into the 20 dp
                                // side padding, so their edges peek in.
                                binding.adPager.setClipToPadding(false);
                                binding.adPager.setPadding(pageEdges, 0, pageEdges, 0);

                                binding.adPager.setPageMargin(pageMargin);

                                binding.adPager.invalidate();
                                // The buy banner shows only when no ad passed the filter; the
                                // pager is made visible and auto-flip starts only when at least
                                // one did.
                                binding.buyBottle.setVisibility(ads.size() > 0 ? View.GONE : View.VISIBLE);
                                if (ads.size() > 0) {
                                    binding.adPager.setVisibility(View.VISIBLE);
                                    setupPagerAutoFlip(ads);
                                }
                            }
                        } else if (binding != null) {
                            binding.adPager.setVisibility(View.GONE);
                        }
                    } else {
                        Timber.e(new Throwable("Error getting ads on profile"));
                    }
                }, e -> Timber.e(e)));
    }

    /**
     * Removes any pending flip, then, if the pager is visible, posts one that fires after 15000
     * ms, moves one page forward (wrapping from last to first), and calls this method again. With
     * three ads the pages go 0, 1, 2, 0 every 15 s. The chain stops once the binding is null or
     * the pager is hidden, because nothing new is posted. The Handler uses the calling thread's
     * looper, which is the main thread here.
     */
    private void setupPagerAutoFlip(List<TellarixAdvertisement> ads) {
        if (autoFlipHandler != null) {
            autoFlipHandler.removeCallbacksAndMessages(null);
        }
        if (binding != null && binding.adPager.getVisibility() == View.VISIBLE) {
            if (autoFlipHandler == null) {
                autoFlipHandler = new Handler();
            }
            autoFlipHandler.postDelayed(() -> {
                if (binding != null && binding.adPager.getCurrentItem() == ads.size() - 1) {
                    binding.adPager.setCurrentItem(0, true);
                } else if (binding != null) {
                    binding.adPager.setCurrentItem(binding.adPager.getCurrentItem() + 1, true);
                }
                setupPagerAutoFlip(ads);

            }, 15000);
        }
    }

    /**
     * Inflates without attaching, binds the bottle, and gives the card this fragment as its
     * controller so it can call back here.
     */
    private void addBluetoothBottleCard(TellarixBottle bottle) {
        if (getView() == null) {

            return;
        }

        BottleStatusCell cell = (BottleStatusCell) LayoutInflater.from(getContext()).inflate(R.layout.item_bottle_status, binding.bottlesLayout, false);
        cell.bind(bottle, (MainActivity) getActivity(), liquids);
        cell.setControllingFragment(this);

        // Removes any card already showing this serial before the new one is added, so one bottle
        // does not show two cards.
        for (int i = 0; i < binding.bottlesLayout.getChildCount(); i++) {
            View view = binding.bottlesLayout.getChildAt(i);

            if (view instanceof BottleStatusCell) {
                BottleStatusCell bottleCell = (BottleStatusCell) view;
                if (bottleCell.getBottleSerial().equals(bottle.getSerialNumber())) {
                    binding.bottlesLayout.removeViewAt(i);
                }
            }
        }

        bottleCards.add(cell);
        // Inserted at the top, which is why updateData reverses its sort.
        binding.bottlesLayout.addView(cell, 0);
    }

    /**
     * Same as the Bluetooth path, except there is no duplicate-serial removal.
     */
    private void addNfcBottleCard(TellarixBottle bottle) {
        if (getView() == null) {

            return;
        }

        NFCBottleStatusCell cell = (NFCBottleStatusCell) LayoutInflater.from(getContext()).inflate(R.layout.item_nfc_bottle_status, binding.bottlesLayout, false);
        cell.bind(bottle, (MainActivity) getActivity(), liquids);
        cell.setControllingFragment(this);

        nfcBottleCards.add(cell);
        binding.bottlesLayout.addView(cell, 0);
    }

    /**
     * Asks every Bluetooth card to refresh itself; NFC cards are not touched. Needs a non-null
     * binding.
     */
    private void updateView() {
        for (int i = 0; i < binding.bottlesLayout.getChildCount(); i++) {
            View view = binding.bottlesLayout.getChildAt(i);

            if (view instanceof BottleStatusCell) {
                BottleStatusCell bottleCell = (BottleStatusCell) view;
                bottleCell.updateView();
            }
        }
    }

    /**
     * Starts adding a bottle by letting the user pick the bottle type first.
     */
    public void onAddButtonClick() {
        ((MainActivity) getActivity()).showSubFragment(BottleTypeSelectionFragment.newInstance(), true);
    }

    /**
     * Passes no bottle, so the launcher is left to choose what to open.
     */
    public void onGlowStudioButtonClicked() {
        launchGlowStudio(null);
    }

    public void trackGlowEvent() {
        trophyAnalyticsManager.trackMadeItGlowEvent();
    }

    /**
     * The launcher picks the target fragment off the main thread. When it is the color screen, the
     * list fragment is set as its target and shown first, then the color screen is shown. Errors
     * go to Crashlytics and nothing is shown.
     */
    public void launchGlowStudio(TellarixBottle bottle) {
        compositeDisposable.add(glowStudioLauncher.launchGlowStudio(bottle).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragment -> {
                    if (fragment instanceof GlowStudioFragment) {
                        GlowStudioListFragment listFragment = GlowStudioListFragment.newInstance();
                        fragment.setTargetFragment(listFragment, 0);
                        ((MainActivity) getActivity()).showSubFragment(listFragment, true);
                    }
                    ((MainActivity) getActivity()).showSubFragment(fragment, true);
                }, e -> {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels the loads tied to this view; the pending auto-flip is not removed here
        // but checks the binding before touching the pager.
        compositeDisposable.clear();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause; greenrobot EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);

        ((MainActivity) getActivity()).setNavBar(false, false, false, getString(R.string.nav_bar_title_bottles));

        // updateData reloads asynchronously, while updateView refreshes the cards already on
        // screen straight away.
        updateData();
        updateView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A card that still has focus, for example during a rename, loses focus and is disabled
        // before the screen is left.
        for (int i = 0; i < binding.bottlesLayout.getChildCount(); i++) {
            View view = binding.bottlesLayout.getChildAt(i);

            if (view instanceof BottleStatusCell) {
                BottleStatusCell bottleCell = (BottleStatusCell) view;
                if (bottleCell.hasFocus()) {
                    bottleCell.clearFocusAndSetDisabled();
                }
            }

            if (view instanceof NFCBottleStatusCell) {
                NFCBottleStatusCell nfcBottleCell = (NFCBottleStatusCell) view;
                if (nfcBottleCell.hasFocus()) {
                    nfcBottleCell.clearFocusAndSetDisabled();
                }
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also posted by this fragment after a liquid change or an unpair, so those changes rebuild
     * the cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottlesChangedEvent(BottlesChangedEvent event) {
        updateData();
    }

    /**
     * Rebinds the Bluetooth card whose serial matches the event's bottle, so it shows the updated
     * bottle data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottleLocationUpdateEvent(final BottleLocationUpdateEvent event) {
        for (int i = 0; i < binding.bottlesLayout.getChildCount(); i++) {
            View view = binding.bottlesLayout.getChildAt(i);

            if (view instanceof BottleStatusCell) {
                BottleStatusCell bottleCell = (BottleStatusCell) view;
                if (bottleCell.getBottleSerial().equals(event.getBottle().getSerialNumber())) {
                    bottleCell.bind(event.getBottle(), (MainActivity) getActivity(), liquids);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchMapForBottleEvent(LaunchMapForBottleEvent event) {
        // Builds a maps search for "latitude,longitude" from the event's bottle.
        String uri = "https://www.google.com/maps/search/?api=1&query=" + Strings.toString(event.getBottle().getLatitude() + "," + Strings.toString(event.getBottle().getLongitude()));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        // Without this check startActivity would throw ActivityNotFoundException when no app can
        // open the link, so a toast is shown instead.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(requireContext(), R.string.profile_no_maps, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds a card by reducing the device name to lower case without "h2o" and testing whether the
     * lowercased serial contains it; a device named H2OAB12 gives ab12. Only the first match shows
     * the bytes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDebugByteEvent(final DebugByteEvent event) {
        for (int i = 0; i < binding.bottlesLayout.getChildCount(); i++) {
            View view = binding.bottlesLayout.getChildAt(i);

            if (view instanceof BottleStatusCell) {
                BottleStatusCell bottleCell = (BottleStatusCell) view;
                String bottleSerial = bottleCell.getBottleSerial();

                if (bottleSerial.toLowerCase().contains(event.getDeviceConnection().getDevice().getName().toLowerCase().replace("h2o", ""))) {
                    bottleCell.showCEL(getActivity(),event.debugBytes);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnoozeUpdatedEvent(SnoozeUpdatedEvent event) {
        // Set to the snooze text, the reverse of the reset in updateData.
        binding.snoozeText.setText(getString(R.string.snooze));
    }

    public void onBottleSnoozeButtonClick() {

    }

    public void onBottleSettingsButtonClick() {

    }

    @Override
    public void onBottleGuideSelected(TellarixBottle bottle) {

    }

    /**
     * Opens the calibration start screen for the bottle. Any exception raised on the way, such as
     * requireActivity throwing when detached, is printed and swallowed.
     */
    @Override
    public void onRecalibrateSelected(TellarixBottle bottle) {
        BottleConfiguration bottleConfiguration = BottleConfiguration.getBottleConfigurationForTellarixBottle(bottle);

        try {

        if (bottleConfiguration == BottleConfiguration.PRO_32) {
            ((MainActivity) requireActivity()).showSubFragment(CalibrateStartFragment.Companion.newInstance(bottle), true);
        } else {
            if (bottle.getFirmwareBootloaderVersion() >= 50) {
                ((MainActivity) requireActivity()).showSubFragment(CalibrateStartFragment.Companion.newInstance(bottle), true);

            } else {
                ((MainActivity) requireActivity()).showSubFragment(CalibrateStartFragment.Companion.newInstance(bottle), true);
            }
        }
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChangeNameSelected(TellarixBottle bottle) {
        // Enables name editing on every card whose serial matches, in both the Bluetooth and the
        // NFC lists.
        for (BottleStatusCell bottleStatusCell : bottleCards) {
            if (Strings.equals(bottleStatusCell.getBottleSerial(), bottle.getSerialNumber())){
                bottleStatusCell.enableNameChange();
            }
        }

        for (NFCBottleStatusCell nfcBottleStatusCell : nfcBottleCards) {
            if (Strings.equals(nfcBottleStatusCell.getBottleSerial(), bottle.getSerialNumber())){
                nfcBottleStatusCell.enableNameChange();
            }
        }
    }

    @Override
    public void onChangeLiquidSelected(TellarixBottle bottle) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();

        // The sheet gets liquids filtered by the user's settings, and this fragment is its target,
        // so its dismissal comes back through onSheetDismissed.
        LiquidListBottomSheetDialogFragment fragment = LiquidListBottomSheetDialogFragment.newInstance(bottle, userSettings.filterLiquids(liquids, true));
        fragment.setTargetFragment(this, 0);
        fragment.show(fm, LiquidListBottomSheetDialogFragment.Companion.getTAG());
    }

    @Override
    public void onChangeSizeSelected(TellarixBottle bottle) {
        // Only NFC bottles are handled: a BottleSelection is sent as a fragment result under the
        // "MainActivity" key for a listener on the parent fragment manager; other kinds do
        // nothing.
        if (bottle.getBottleKind() == BottleKind.NFC) {
            Bundle result = new Bundle();
            result.putParcelable("FragmentKey", new MainResultActionFragment.BottleSelection(bottle, true));
            getParentFragmentManager().setFragmentResult("MainActivity", result);
        }
    }

    @Override
    public void onSheetDismissed(TellarixBottle bottle) {
        // Marked dirty before the write, so the stored row carries the flag when saveDirtyData
        // runs.
        bottle.setDirty(true);

        // Writes through the database on the calling thread, then posts BottlesChangedEvent so the
        // cards rebuild with the new liquid.
        TellarixDatabase
                .getAppDatabase(requireContext())
                .bottleDao()
                .updateBottle(bottle);

        EventBus.getDefault().post(new BottlesChangedEvent());
        DataService.saveDirtyData(requireContext().getApplicationContext());
    }


    /**
     * Opens the secret settings screen for this bottle.
     */
    @Override
    public void onUpdateBottleSelected(TellarixBottle bottle) {
        ((MainActivity) getActivity()).showSubFragment(SecretSettingsFragment.getInstance(bottle), true);
    }

    @Override
    public void onRemoveBottleSelected(TellarixBottle bottle) {
        generateUnpairAlertDialog(bottle);
    }

    /**
     * Asks for confirmation only when attached; confirming reports the removal to analytics and
     * unpairs, and cancelling only closes the dialog.
     */
    public void generateUnpairAlertDialog(final TellarixBottle bottle) {
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.unpair_bottle_popup_message)
                    .setPositiveButton(R.string.unpair_bottle_popup_affermative_button, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.analyticsHelper.reportBottleRemoveEvent();
                            unpairBottle(bottle);
                        }
                    })
                    .setNegativeButton(R.string.unpair_bottle_popup_negative_button, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .show();
        }
    }

    /**
     * Deletes through DataService with the activity's Parse service; the callback hands the result
     * to handleUnpairResult.
     */
    private void unpairBottle(TellarixBottle mBottle) {
        DataService.deleteBottle(getActivity(), ((MainActivity) getActivity()).tellarixParseService, mBottle, new DeleteCallback() {
            @Override
            public void done(ParseException e) {
                handleUnpairResult(mBottle, e);
            }
        });
    }

    /**
     * On failure only a toast is shown (if attached) and no state changes. On success the bottle
     * leaves the status observer, its BLE link is dropped, analytics is told, the cards are
     * rebuilt via the bus, and the coordinator is asked to reload the user's bottles.
     */
    void handleUnpairResult(final TellarixBottle mBottle, final ParseException e) {
        if (e != null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.unpair_bottle_toast_fail, Toast.LENGTH_LONG).show();
            }
        } else {
            bottleConnectionStatusObserver.removeConnectedBottle(mBottle.getSerialNumber());

            // Disconnect and drop the BLE connection whose device name matches this bottle's serial
            for (Iterator<RxBLEDeviceConnection> deviceConnectionIterator = RxBLEBottleConnectionManager.connectedDevices.iterator(); deviceConnectionIterator.hasNext(); ) {
                RxBLEDeviceConnection connection = deviceConnectionIterator.next();
                String bottleSerial = mBottle.getSerialNumber();
                // Uses the same name-matching rule as onDebugByteEvent: the device name,
                // lowercased and without "h2o", must appear in the lowercased serial.
                if (bottleSerial.toLowerCase().contains(connection.getDevice().getName().toLowerCase().replace("h2o", ""))) {
                    connection.disconnectDevice();
                    // Removing through the iterator avoids a ConcurrentModificationException, and
                    // the break limits this to the first matching connection.
                    deviceConnectionIterator.remove();
                    break;
                }
            }

            AnalyticsUtils.trackEvent(AnalyticsEvent.UNPAIR_BOTTLE);
            EventBus.getDefault().post(new BottlesChangedEvent());
            rxBLEConnectCoordinator.getMyBottles();
        }
    }
}
