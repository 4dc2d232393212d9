package dev.torririx.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * MNLU cadet parade cap; the grown humanoid head is the cap, and only the head part is shown.
 */
public class MnluCadetParadeCapModel extends HumanoidModel<LivingEntity> {
    public MnluCadetParadeCapModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return SoftChestplateModel.createBodyLayer();
    }
}
