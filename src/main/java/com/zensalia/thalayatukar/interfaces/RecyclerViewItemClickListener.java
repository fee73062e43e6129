/*
 * Callback contract for list row taps, with a flag that tells long presses apart.
 */
package com.zensalia.thalayatukar.interfaces;

import android.view.View;

public interface RecyclerViewItemClickListener
{
    public void onClick(View view, int position, boolean isLongClick);
}
