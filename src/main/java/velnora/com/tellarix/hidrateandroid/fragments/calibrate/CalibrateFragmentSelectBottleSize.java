/*
 * Lets the user pick one of four bottle sizes during calibration and records the choice. onCreate
 * reads the arguments into mBottle and forRecalibration. onViewCreated labels the four buttons in
 * mL or oz by the current user's preference and binds each to a fixed size. sizeSelected sends
 * that size to the bottle, stores it on the model, names a new bottle unless it is recalibrating,
 * saves it through the DAO and opens CalibrateFragmentPrompt with the same bottle.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarix.persistence.TellarixDatabase;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentCalibrateSelectBottleSizeBinding;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class CalibrateFragmentSelectBottleSize extends Hilt_CalibrateFragmentSelectBottleSize {
  private static final String KEY_BOTTLE = "bottle";
  /**
   * If this key is absent, forRecalibration stays false, so the bottle is treated as new and given
   * a default name.
   */
  private static final String KEY_FOR_RECALIBRATION = "for_recalibration";

  private TellarixBottle mBottle;
  private boolean forRecalibration;
  @Inject RxBLEConnectCoordinator rxBLEConnectCoordinator;
  @Inject GenericConfigCheck genericConfigCheck;
  @Inject TellarixDatabase tellarixDatabase;
  FragmentCalibrateSelectBottleSizeBinding binding;

  public static CalibrateFragmentSelectBottleSize newInstance(TellarixBottle bottle, boolean forRecalibration) {
    CalibrateFragmentSelectBottleSize fragment = new CalibrateFragmentSelectBottleSize();
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_BOTTLE, bottle);
    bundle.putBoolean(KEY_FOR_RECALIBRATION, forRecalibration);
    fragment.setArguments(bundle);
    return fragment;
  }

  public CalibrateFragmentSelectBottleSize() {
    // Required empty public constructor
  }

  /**
   * The arguments are read here, before any view exists, so both fields are set by the time the
   * click handlers can run.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle extras = getArguments();
    if(extras != null) {
      if (extras.containsKey(KEY_BOTTLE)) {
        mBottle = extras.getParcelable(KEY_BOTTLE);
      }

      if (extras.containsKey(KEY_FOR_RECALIBRATION)) {
        forRecalibration = extras.getBoolean(KEY_FOR_RECALIBRATION);
      }
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding= FragmentCalibrateSelectBottleSizeBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    requireActivity().setTitle(getString(R.string.calibrate_select_size));

    // Each label fills the add_bottle_spark template with a metric or imperial size: for the first
    // button, 500 plus the mL label for a metric user and 17 plus the oz label otherwise.
    binding.pro17Text.setText(getString(R.string.add_bottle_spark, User.getCurrentUser().isFluidInMetric() ? "500 " + getString(R.string.manual_add_mL_label) : "17 " + getString(R.string.manual_add_oz_label)));
    binding.pro21Text.setText(getString(R.string.add_bottle_spark, User.getCurrentUser().isFluidInMetric() ? "620 " + getString(R.string.manual_add_mL_label) : "21 " + getString(R.string.manual_add_oz_label)));
    binding.plastic24Text.setText(getString(R.string.add_bottle_spark, User.getCurrentUser().isFluidInMetric() ? "710 " + getString(R.string.manual_add_mL_label) : "24 " + getString(R.string.manual_add_oz_label)));
    binding.tumbler20Text.setText(getString(R.string.add_bottle_spark, User.getCurrentUser().isFluidInMetric() ? "592 " + getString(R.string.manual_add_mL_label) : "20 " + getString(R.string.manual_add_oz_label)));

    // The number passed is the size sent to the bottle and saved; tapping pro17, for example,
    // sends 500.
    binding.pro17.setOnClickListener(view1 -> sizeSelected(500));
    binding.pro21.setOnClickListener(view1 -> sizeSelected(621));
    binding.tumbler20.setOnClickListener(view1 -> sizeSelected(592));
    binding.plastic24.setOnClickListener(view1 -> sizeSelected(710));
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  /**
   * Needs mBottle from the arguments. The model takes the new size before the DAO update, so the
   * saved row and the bottle handed to the prompt both carry it.
   */
  private void sizeSelected(int bottleSize) {
    rxBLEConnectCoordinator.sendBottleSizeToBottle(mBottle, bottleSize);
    mBottle.setBottleSize(Strings.toString(bottleSize));

    if (!forRecalibration) {
      setNewBottleName(mBottle);
    }

    // The DAO call runs directly on the click's thread, and the prompt is opened through
    // MainActivity, which the cast requires as the host.
    tellarixDatabase.bottleDao().updateBottle(mBottle);
    ((MainActivity) getActivity()).showSubFragment(CalibrateFragmentPrompt.newInstance(mBottle), true);
  }

  private void setNewBottleName(TellarixBottle newBottle) {
    // Loads every bottle of the current user so setDefaultName can pick a name against them, and
    // passes the user's unit preference as well.
    User user = User.getCurrentUser();
    List<TellarixBottle> bottles = tellarixDatabase.bottleDao().getAllForUser(user.getUserId());
    newBottle.setDefaultName(requireContext(), bottles, user.isFluidInMetric());
  }
}
