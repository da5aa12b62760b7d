/*
 * Carries the nested map type that Gson needs to rebuild saved channel records.
 */
package app.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class RecordMapTypeToken extends TypeToken<HashMap<String, HashMap<String, Boolean>>> {
}
