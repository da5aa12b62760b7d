/*
 * Persists command responses as JSON in a private SharedPreferences file, one entry per request
 * opCode, and reads them back.
 */
package com.taobao.tao.log.godeye.core.command;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.tao.log.godeye.api.command.CommandResponse;
import com.taobao.tao.log.godeye.api.command.CommandStorage;
import com.taobao.tao.log.godeye.api.request.CommandRequest;

import codec.JsonUtil;

/**
 * 命令存储器
 */
public class CommandStore implements CommandStorage {

    private final Context mContext;

    public CommandStore(Context context) {
        this.mContext = context;
    }

    @Override
    public CommandResponse load(CommandRequest request) {
        SharedPreferences preferences = mContext.getSharedPreferences("godeye_command_config", Context.MODE_PRIVATE);
        // Keyed only by opCode, so a later save for the same opCode replaces the earlier response.
        String json = preferences.getString(request.opCode, null);
        // Returns null both when nothing is stored and when the JSON cannot be parsed.
        if (json != null) {
            try {
                return JsonUtil.fromJson(json, CommandResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void save(CommandRequest request, CommandResponse response) {
        SharedPreferences preferences = mContext.getSharedPreferences("godeye_command_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            // If serialization throws, nothing is written and any previous value stays; apply
            // writes to disk asynchronously, but a following load already sees the new value.
            String json = JsonUtil.toJson(response);
            editor.putString(request.opCode, json);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
