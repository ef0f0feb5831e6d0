/*
 * Backs a ViewPager with one page per TellarixAdvertisement. instantiateItem inflates the page,
 * adds it to the container and returns the page view itself as the page key. isViewFromObject
 * compares that key by identity, and destroyItem removes it. The list is held by reference, so
 * after it changes the pager needs notifyDataSetChanged.
 */
package velnora.com.tellarix.hidrateandroid.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tellarix.networking.models.parse.TellarixAdvertisement;

import java.util.List;

import timber.log.Timber;
import velnora.com.tellarix.hidrateandroid.databinding.AdvertisementBinding;

/**
 * Pages of ads: each shows the ad's banner image (or its image when it has no banner) and opens
 * the ad's destination URL when tapped.
 */
public class AdvertisementPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<TellarixAdvertisement> ads;

    public AdvertisementPagerAdapter(Context context, List<TellarixAdvertisement> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Not attached while inflating; the view is added to the container below, as a
        // PagerAdapter must do itself.
        AdvertisementBinding binding = AdvertisementBinding.inflate(LayoutInflater.from(context), container, false);
        TellarixAdvertisement ad = ads.get(position);

        // A null or empty banner falls back to the plain image.
        String image = !TextUtils.isEmpty(ad.getBannerImage()) ? ad.getBannerImage() : ad.getImage();
        Glide.with(context).load(image).into(binding.image);
        binding.image.setContentDescription(ad.getAccessibilityText());

        binding.getRoot().setOnClickListener(v -> {
            // An ad with no destination ignores taps.
            if (TextUtils.isEmpty(ad.getDestinationURL())) {
                return;
            }
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDestinationURL())));
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
            }
        });

        container.addView(binding.getRoot());
        // The root view doubles as the page key that isViewFromObject and destroyItem receive.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
