// Stand-in for the umeng feedback SDK, not served by any registry here: a conversation screen
// that lists the messages written in it and adds a new one on Send. It keeps the messages of
// each conversation id for the life of the process and sends nothing to a server.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedbackFragment extends Fragment {
    private static final String ARG_CONVERSATION_ID = "conversation_id";
    private static final Map<String, ArrayList<String>> conversations = new HashMap<>();

    private ArrayList<String> messages;
    private ArrayAdapter<String> messagesAdapter;

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String conversationId = getArguments() != null ? getArguments().getString(ARG_CONVERSATION_ID) : null;
        synchronized (conversations) {
            messages = conversations.get(conversationId);
            if (messages == null) {
                messages = new ArrayList<>();
                conversations.put(conversationId, messages);
            }
        }

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        ListView list = new ListView(getActivity());
        messagesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messages);
        list.setAdapter(messagesAdapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(getActivity());
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(getActivity());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getActivity());
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                messages.add(text);
                messagesAdapter.notifyDataSetChanged();
                input.setText("");
            }
        });
        inputRow.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
