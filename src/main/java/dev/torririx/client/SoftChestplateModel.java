package dev.torririx.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * The humanoid shape grown by one pixel, as the outer armor layer, so it sits over the wearer.
 */
public class SoftChestplateModel extends HumanoidModel<LivingEntity> {
    public SoftChestplateModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidModel.createMesh(new CubeDeformation(1.0F), 0.0F);
        return LayerDefinition.create(mesh, 64, 32);
    }
}
