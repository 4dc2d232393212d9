package dev.torririx.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * MNLU uniform tunic; its body and arms use the same grown humanoid shape as the soft chestplate.
 */
public class MnluStandardUniformModel extends HumanoidModel<LivingEntity> {
    public MnluStandardUniformModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return SoftChestplateModel.createBodyLayer();
    }
}
