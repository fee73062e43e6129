/*
 * Fetches feedbacks from the server with a Volley POST and shows them in a RecyclerView, with a
 * shimmer placeholder while waiting. onCreateView binds views, opens the preferences and calls
 * loadData, which queues a GsonRequest on the shared Application queue. The response listener
 * either fills the list or shows a "No data found" message, and the error listener shows a
 * connection message. Both listeners stop and hide the shimmer, while onResume and onPause start
 * and stop it with the fragment's lifecycle.
 */
package com.zensalia.thalayatukar.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zensalia.thalayatukar.Application;
import com.zensalia.thalayatukar.R;
import com.zensalia.thalayatukar.adapters.FeedbacksAdapter;
import com.zensalia.thalayatukar.models.Feedback;
import com.zensalia.thalayatukar.utils.Functions;
import com.zensalia.thalayatukar.utils.GsonRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's feedback list, loaded the way NotificationsFragment loads its list.
 */
public class FeedbacksFragment extends Fragment
{
    @Bind(R.id.rvItem)
    RecyclerView rvItem;
    @Bind(R.id.vfBottom)
    ViewFlipper vfBottom;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.svContainer)
    ShimmerFrameLayout svContainer;
    LinearLayoutManager llManager;
    /**
     * Rebuilt from each non-empty response; null until the first one arrives.
     */
    ArrayList<Feedback> arrayList;
    SharedPreferences sp;
    FeedbacksAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_feedbacks, container, false);
        ButterKnife.bind(this, v);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("അഭിപ്രായങ്ങൾ");
        sp = getActivity().getSharedPreferences(getString(R.string.MY_PREF), Context.MODE_PRIVATE);
        llManager = new LinearLayoutManager(getActivity());
        rvItem.setLayoutManager(llManager);
        loadData();
        Functions.startFlip(getActivity(), vfBottom);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs after onCreateView, so the placeholder animates while the request queued there is
        // pending.
        svContainer.startShimmerAnimation();
    }

    @Override
    public void onPause()
    {
        // Stopped before the superclass pause so the animation does not continue past pausing.
        svContainer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void loadData()
    {
        // GsonRequest is asked to parse the body as Feedback[]; the request body comes from
        // getParams below.
        GsonRequest loadData = new GsonRequest(Request.Method.POST,
                "https://app-backend.example/Thalayatukar/api/v1/feedbacks", Feedback[].class, null,
                new Response.Listener<Feedback[]>()
                {
                    @Override
                    public void onResponse(Feedback[] response)
                    {
                        // Exceptions while updating views are caught and dropped, including the
                        // NullPointerException a response would meet after unbind has cleared the
                        // view fields.
                        try{
                            // A response of zero items takes the else branch; one or more items,
                            // for example three, fill a new three-element list for the adapter.
                            if (response.length > 0){
                                arrayList = new ArrayList<>();
                                arrayList.addAll(Arrays.asList(response));
                                adapter = new FeedbacksAdapter(getActivity(), arrayList);
                                rvItem.setAdapter(adapter);
                                svContainer.stopShimmerAnimation();
                                svContainer.setVisibility(View.GONE);
                            }else{
                                svContainer.stopShimmerAnimation();
                                svContainer.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("No data found");
                            }
                        }catch(Exception e){}
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // The error path only updates views when Volley supplies an error object.
                        if(error!= null)
                        {
                            try{
                                svContainer.stopShimmerAnimation();
                                svContainer.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("Internet connection failed");
                            }catch(Exception e){}
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley sends these as the POST form body: user_id and rec_token from the
                // preferences, each defaulting to "0" when not stored.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sp.getString("USER_ID", "0"));
                params.put("rec_token", sp.getString("REC_TOKEN", "0"));
                return params;
            }
        };
        // Volley delivers both listeners on the main thread, so they may touch views directly.
        Application.getInstance().addToRequestQueue(loadData);
    }
}
