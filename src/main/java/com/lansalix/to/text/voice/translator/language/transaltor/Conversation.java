/*
 * Loads the bundled conversation asset into ConversatonModel rows and shows them through
 * DataAdapter, which also gets this activity's TextToSpeech so rows can speak. The engine is built
 * before the adapter, is set to French only once its init reports success, and is shut down in
 * onDestroy.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The bundled conversation in bubbles. Each line of assets/conversation.txt holds, split by tabs,
 * the speaker's line, the reply to speak and the country code of its flag.
 */
public class Conversation extends BaseActivity {
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // If initialisation fails, no language is set here.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.FRENCH);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.conversation_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DataAdapter(this, readConversation(), textToSpeech));
    }

    private ArrayList<ConversatonModel> readConversation() {
        ArrayList<ConversatonModel> conversation = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("conversation.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The -1 limit keeps trailing empty fields, so a line ending in a tab still yields
                // three parts; each line needs at least two tabs.
                String[] parts = line.split("\t", -1);
                conversation.add(new ConversatonModel(parts[0], parts[1], parts[2]));
            }
        } catch (IOException e) {
            // A read error is only logged, and the rows read before it are still returned.
            Log.e("Conversation", "readConversation: " + e);
        }
        return conversation;
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
