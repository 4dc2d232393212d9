// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private Map<ModelLayerLocation, LayerDefinition> roots = Map.of();

    // The host hands over the layer definitions registered at client set-up.
    public void setDefinitions(Map<ModelLayerLocation, LayerDefinition> definitions) {
        this.roots = new HashMap<>(definitions);
    }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }
}
