/*
 * Displays a single news item passed in through the fragment arguments and offers a share action
 * for it. onCreateView binds the views, sets a fixed action bar title and loads the image named by
 * the "image" key into ivNews. It fills the title, body and date text and keeps head and body in
 * fields. When the share item is picked, the options menu builds a plain-text message from those
 * two fields.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.utils.Functions;
import com.koushikdutta.ion.Ion;

public class NewsDetailsFragment extends Fragment
{
    @Bind(R.id.ivNews)
    ImageView ivNews;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvBody)
    TextView tvBody;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;
    String head, body;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_news_details, container, false);
        ButterKnife.bind(this, v);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u0d35\u0d3e\u0d7c\u0d24\u0d4d\u0d24\u0d15\u0d7e");
        // Without this the fragment's onCreateOptionsMenu is never called, so the share item would
        // not appear.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // All steps that depend on the arguments sit in this try; if one throws, the remaining
        // steps are skipped and the view is returned as far as it got.
        try {
            // Ion fetches the image asynchronously and shows the placeholder until it arrives. The
            // address is a fixed base joined with the image file name from the arguments.
            Ion.with(ivNews)
                    .placeholder(R.drawable.place_holder_news)
                    .load("http://app-backend.example/Thalayatukar/AdminPanel/assets/uploads/news/" + bundle.getString("image"));

            // Kept as fields because onOptionsItemSelected builds the share text from them later,
            // after onCreateView has returned.
            head = bundle.getString("head");
            body = bundle.getString("body");
            tvTitle.setText(head);
            tvBody.setText(body);
            tvDate.setText(bundle.getString("date"));
        } catch (Exception e) {}
        // Placed after the try so the bottom flipper starts even when filling the content failed.
        Functions.startFlip(getActivity(), vfBottom);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the menu_news items, including ic_share, which is handled below.
        inflater.inflate(R.menu.menu_news, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only ic_share is handled here; every other id goes to the default handling.
        switch (item.getItemId()){
            case R.id.ic_share:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                // The message starts with the trimmed head between asterisks, a blank line and the
                // body, followed by a dash separator and fixed promotional lines with store
                // addresses. For head " Rain " and body "Closed" it begins "*Rain*", an empty
                // line, then "Closed".
                String shareMessage = "";
                shareMessage += ("*" + head.trim() + "*\n\n");
                shareMessage += (body + "\n");
                shareMessage += ("--------------------------------------\n\n");
                shareMessage += ("\n\u0d24\u0d32\u0d2f\u0d3e\u0d1f\u0d4d \u0d07\u0d28\u0d3f \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d30\u0d7d\u0d24\u0d41\u0d2e\u0d4d\u0d2a\u0d3f\u0d7d !\n\n");
                shareMessage += ("*\u0d24\u0d32\u0d2f\u0d3e\u0d1f\u0d4d\u0d1f\u0d41\u0d15\u0d3e\u0d7c* \u0d2e\u0d4a\u0d2c\u0d48\u0d7d \u0d06\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b \u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d7b\n\n");
                shareMessage += ("https://play.google.com/store/apps/details?id=com.zensalia.thalayatukar\n\n");
                shareMessage += ("https://itunes.apple.com/us/app/thalayatukar/id1437172303\n\n");

                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                // The intent is sent without a chooser; if no app accepts ACTION_SEND with
                // text/plain, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                try {
                    getActivity().startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Can not share this", Toast.LENGTH_LONG).show();
                }
                // Returns true in both outcomes so the selection counts as consumed.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound views once the view is gone; the head and body fields survive for a
        // later view.
        ButterKnife.unbind(this);
    }
}
