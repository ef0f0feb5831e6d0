package velnora.com.tellarix.hidrateandroid.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base whose setFilter narrows the shown rows by filter text.
 */
public abstract class FilterableRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public abstract void setFilter(String charSequence);

}
