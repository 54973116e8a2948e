/** Stand-in for the ArcGIS feature service: applyEdits on in-memory layers and a query that lists a layer's features. */
package com.valdanix.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Features are kept per layer id by attributes.OBJECTID. An update of an OBJECTID the layer does not hold adds it,
 * as the service inserts a station row and then only updates its feature.
 */
@RestController
@RequestMapping("/arcgis/FeatureServer")
public class ArcgisController {

    private final Map<Long, Map<Long, JSONObject>> layers = new LinkedHashMap<>();

    /** edits: [{"id": layerId, "adds": [feature], "updates": [feature]}]; answers one result per layer edit. */
    @PostMapping("/applyEdits")
    public synchronized List<Map<String, Object>> applyEdits(@RequestParam(value = "f", required = false) String f,
                                                             @RequestParam("edits") String edits) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (JSONObject edit : JSON.parseArray(edits, JSONObject.class)) {
            Map<Long, JSONObject> layer = layers.computeIfAbsent(edit.getLong("id"), id -> new LinkedHashMap<>());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", edit.getLong("id"));
            result.put("addResults", apply(layer, edit.getJSONArray("adds"), true));
            result.put("updateResults", apply(layer, edit.getJSONArray("updates"), false));
            // Deletes in the edits are never applied in this stub and always answer an empty list,
            // unlike ArcGIS, which applies them and reports one result for each.
            result.put("deleteResults", Collections.emptyList());
            results.add(result);
        }
        return results;
    }

    @GetMapping("/{layerId}/query")
    public synchronized Map<String, Object> query(@PathVariable("layerId") Long layerId) {
        // The layer id is the only input used: filters such as where and outFields are ignored and
        // every stored feature is returned, without the field and geometry metadata ArcGIS adds to
        // a query answer.
        return Collections.singletonMap("features", new ArrayList<>(layers.getOrDefault(layerId, Collections.emptyMap()).values()));
    }

    private List<Map<String, Object>> apply(Map<Long, JSONObject> layer, JSONArray features, boolean add) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (int i = 0; features != null && i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);
            JSONObject attributes = feature.getJSONObject("attributes");
            if (attributes == null) {
                attributes = new JSONObject();
                feature.put("attributes", attributes);
            }
            Long objectId = attributes.getLong("OBJECTID");
            if (objectId == null && add) {
                // An add that carries its own OBJECTID keeps that id in this stub, whereas ArcGIS
                // assigns the id itself.
                objectId = layer.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
                attributes.put("OBJECTID", objectId);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("objectId", objectId);
            result.put("success", objectId != null);
            if (objectId != null) {
                JSONObject stored = layer.computeIfAbsent(objectId, id -> new JSONObject());
                if (feature.containsKey("geometry")) {
                    stored.put("geometry", feature.get("geometry"));
                }
                JSONObject storedAttributes = stored.getJSONObject("attributes");
                stored.put("attributes", storedAttributes == null ? attributes : storedAttributes.fluentPutAll(attributes));
            }
            results.add(result);
        }
        return results;
    }
}
