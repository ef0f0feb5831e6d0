/*
 * Shows one award as a LinearLayout that inflates the award layout into itself once at
 * construction and keeps it as a binding. Three bind methods render an award: one for a
 * TellarixAward, one for a ParseTrophy, and a showcase variant for a ParseTrophy. Each clears the
 * image tint first. When progress is known, each sets the progress ring and lock visibility from
 * it, loads the image with Glide, and for partial progress fills the ring and tints the image.
 * Each ends by replacing the click listener with one that posts a ShowFragmentEvent carrying a
 * TrophyDetailsFragment for that award on the default EventBus.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellarix.networking.models.awards.ParseTrophy;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.ViewAwardBinding;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailsFragment;
import velnora.com.tellarix.hidrateandroid.objects.TellarixAward;
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;

import org.greenrobot.eventbus.EventBus;

public class TrophyView extends LinearLayout {

    //region Overrides
    public TrophyView(Context context) {
        super(context);
        initialize();
    }

    public TrophyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TrophyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }
    //endregion Overrides

    //region Initialization
    private ViewAwardBinding binding;

    private void initialize() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the layout's views become children of this view. Every
        // constructor runs this before any bind method can use binding.
        this.binding = ViewAwardBinding.inflate(inflater, this, true);
    }

    //endregion Initialization

    //region Render
    public void bind(TellarixAward award, boolean showName) {
        // Cleared first so a tint set by an earlier bind on this view does not remain when the new
        // award needs none.
        binding.awardImage.setColorFilter(null);
        // With null progress, the ring and lock keep their current visibility and no image is
        // loaded, so the image view keeps what it showed before.
        if(award.getProgress() != null) {
            // The boxed progress is unboxed for the comparison. Only exactly 1 hides the ring and
            // lock, so 0.99 and 1.2 both leave them visible.
            binding.circleProgressBar.setVisibility(
                award.getProgress() == 1 ? GONE : VISIBLE
            );
            binding.lockImage.setVisibility(
                award.getProgress() == 1 ? GONE : VISIBLE
            );

            String imageUrl = award.getImage();
            if(!TextUtils.isEmpty(imageUrl)) {
                // Both listener callbacks return false, so Glide goes on with its default handling
                // and sets the loaded drawable, or its error fallback, on the image view.
                Glide.with(getContext())
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.awardImage);

                // Only progress below 1 fills the ring and darkens the image with MULTIPLY; e.g.
                // 0.4 becomes 40 out of a maximum of 100. At 1 or above the image stays untinted.
                if(award.getProgress() < 1) {
                    binding.circleProgressBar.setProgress(award.getProgress().floatValue() * 100);
                    binding.circleProgressBar.setMaxProgress(100);
                    binding.awardImage.setColorFilter(getContext().getResources().getColor(R.color.trophy_filter), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                // Without an image URL the ring is still filled, even at progress 1 where it is
                // hidden, and no tint is applied.
                binding.circleProgressBar.setProgress(award.getProgress().floatValue() * 100);
                binding.circleProgressBar.setMaxProgress(100);
            }

            if(award.getProgress() == 1) {
                DateTimeUtils.getNumberOfDaysSince(award.getAwarded());
            }
        }

        // The name text is set whether or not the label is shown.
        binding.awardName.setVisibility(showName ? VISIBLE : GONE);
        binding.awardName.setText(award.getName());

        // Click Listener
        setOnClickListener(view -> EventBus.getDefault().post(new ShowFragmentEvent(TrophyDetailsFragment.newInstance(award, false))));
    }

    /**
     * Same layout as the TellarixAward overload, except two points. The tint uses SRC_ATOP, so the
     * colour covers the image's pixels and keeps its alpha. Recently earned awards also jiggle.
     */
    public void bind(ParseTrophy award, boolean showName, boolean isCurrentUser) {
        // isCurrentUser does not affect rendering; the click listener only forwards it to
        // TrophyDetailsFragment.newInstance.
        binding.awardImage.setColorFilter(null);
        // Same null-progress rule as the TellarixAward overload: ring, lock and image are left
        // untouched.
        if(award.getProgress() != null) {
            binding.circleProgressBar.setVisibility(
                award.getProgress() == 1 ? GONE : VISIBLE
            );
            binding.lockImage.setVisibility(
                award.getProgress() == 1 ? GONE : VISIBLE
            );

            String imageUrl = award.getImage();
            if(!TextUtils.isEmpty(imageUrl)) {
                Glide.with(getContext())
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.awardImage);

                if(award.getProgress() < 1) {
                    binding.circleProgressBar.setProgress(award.getProgress().floatValue() * 100);
                    binding.circleProgressBar.setMaxProgress(100);
                    binding.awardImage.setColorFilter(getContext().getResources().getColor(R.color.trophy_filter), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                binding.circleProgressBar.setProgress(award.getProgress().floatValue() * 100);
                binding.circleProgressBar.setMaxProgress(100);
            }

            if(award.getProgress() == 1) {
                // Reached only at progress exactly 1, which needs getAwarded() to be non-null.
                // E.g. an award from two days ago gives 2, so the image jiggles. Three days gives
                // no animation, and neither does a hidden name.
                int daysSince = DateTimeUtils.getNumberOfDaysSince(award.getAwarded().getIso());
                if(daysSince <= 2 && showName) {
                    binding.awardImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.jiggle));
                }
            }
        }

        binding.awardName.setVisibility(showName ? VISIBLE : GONE);
        binding.awardName.setText(award.getName());

        // Click Listener
        setOnClickListener(view -> EventBus.getDefault().post(new ShowFragmentEvent(TrophyDetailsFragment.newInstance(award, isCurrentUser))));
    }

    /**
     * Showcase rendering of a ParseTrophy. It has no recent-award animation, the name label always
     * ends hidden, and Glide loads a quarter-size thumbnail first with automatic disk caching.
     */
    public void bindShowcase(final ParseTrophy award, boolean isCurrentUser) {
        binding.awardImage.setColorFilter(null);
        if(award.getProgress() != null) {
            // Uses >= here but == for the lock. Progress 1 hides both, while 1.5 hides the ring
            // yet keeps the lock visible.
            binding.circleProgressBar.setVisibility(
                award.getProgress() >= 1 ? GONE : VISIBLE
            );
            binding.lockImage.setVisibility(
                award.getProgress() == 1 ? GONE : VISIBLE
            );

            String imageUrl = award.getImage();
            if(!TextUtils.isEmpty(imageUrl)) {
                // thumbnail(0.25f) loads the same image at a quarter of the target size alongside
                // the full request and shows it until the full image is ready.
                Glide.with(getContext())
                    .load(imageUrl)
                    .thumbnail(0.25f)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.awardImage);

                if(award.getProgress() < 1) {
                    binding.circleProgressBar.setProgress(award.getProgress().floatValue() * 100);
                    binding.circleProgressBar.setMaxProgress(100);
                    binding.awardImage.setColorFilter(getContext().getResources().getColor(R.color.trophy_filter), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                binding.circleProgressBar.setProgress(award.getProgress().floatValue() * 100);
                binding.circleProgressBar.setMaxProgress(100);
            }
        }

        // The second call wins, so the name is always GONE after bindShowcase, and its text is not
        // updated.
        binding.awardName.setVisibility(VISIBLE);
        binding.awardName.setVisibility(GONE);

        // Click Listener
        setOnClickListener(view -> EventBus.getDefault().post(new ShowFragmentEvent(TrophyDetailsFragment.newInstance(award, isCurrentUser))));
    }
    //endregion Render
}
