package com.example.examplemod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Handles visual glitch effects drawn over open screens
 */
@Mod.EventBusSubscriber(modid = "lurkingdepths", value = Dist.CLIENT)
public class GlitchEffectRenderer {
    
    /**
     * Bound only by the noise overlay. The other effects draw with whatever texture is already
     * bound.
     */
    private static final ResourceLocation NOISE_TEXTURE = 
            new ResourceLocation("lurkingdepths", "textures/effect/noise.png");
    
    private static final RandomSource RANDOM = RandomSource.m_216327_();
    
    // Animation variables
    private static float glitchIntensity = 0.0f;
    /**
     * Counted down once per screen render in onRenderOverlay, so the value is a number of drawn
     * frames.
     */
    private static int glitchDuration = 0; // Duration in ticks
    /**
     * Any value outside 0..3 draws nothing, but the duration still counts down and the screen
     * shake still applies.
     */
    private static int glitchType = 0; // 0 = tear, 1 = distortion, 2 = noise, 3 = chromatic aberration
    /**
     * Stored as fractions of screen width. The chromatic aberration pass changes these on every
     * frame it draws.
     */
    private static float[] channelOffsets = {0.0f, 0.0f, 0.0f}; // RGB channel offsets for chromatic aberration
    
    // Screen shake parameters
    private static float screenShakeAmount = 0.0f;
    
    /**
     * Trigger a glitch effect of the specified type and duration
     */
    public static void triggerGlitchEffect(int duration, int type) {
        // A new trigger replaces whatever effect is running. Effects never stack.
        glitchDuration = duration;
        glitchType = type;
        glitchIntensity = 1.0f;
        
        // Set a random screen shake
        screenShakeAmount = RANDOM.m_188501_() * 0.1f;
        
        // Reset chromatic offsets
        for (int i = 0; i < 3; i++) {
            // Each offset starts within ±0.05 of the width. On a 400 px wide screen that is at
            // most 20 px.
            channelOffsets[i] = (RANDOM.m_188501_() - 0.5f) * 0.1f;
        }
    }
    
    /**
     * Render the glitch effect overlay
     * @param event The screen event
     */
    @SubscribeEvent
    public static void onRenderOverlay(ScreenEvent.Render.Post event) {
        // Once the duration runs out, the effect keeps drawing while its intensity fades to 0.
        if (glitchIntensity <= 0.0f) return;
        
        GuiGraphics guiGraphics = event.getGuiGraphics();
        PoseStack poseStack = guiGraphics.m_280168_();
        int width = event.getScreen().f_96543_;
        int height = event.getScreen().f_96544_;
        
        // Apply screen shake
        poseStack.m_85836_();
        if (screenShakeAmount > 0) {
            // The shake amount is at most 0.1, so the offset stays within ±5% of each dimension.
            // For example, 0.1 on a 400 px width gives up to ±20 px.
            float offsetX = (RANDOM.m_188501_() - 0.5f) * screenShakeAmount * width;
            float offsetY = (RANDOM.m_188501_() - 0.5f) * screenShakeAmount * height;
            // Applied before the switch so every quad of the effect this frame shares the same
            // shift; the pose is popped after it so nothing drawn later is shifted.
            poseStack.m_252880_(offsetX, offsetY, 0);
        }
        
        // Apply different glitch effects based on type
        switch (glitchType) {
            case 0: // Tear effect
                renderTearEffect(poseStack, width, height);
                break;
            case 1: // Color distortion
                renderColorDistortion(poseStack, width, height);
                break;
            case 2: // Noise overlay
                renderNoiseOverlay(poseStack, width, height);
                break;
            case 3: // Chromatic aberration
                renderChromaticAberration(poseStack, width, height);
                break;
        }
        poseStack.m_85849_();
        
        // Update the effect duration and intensity
        glitchDuration--;
        if (glitchDuration <= 0) {
            // Fade out the effect
            glitchIntensity = Math.max(0, glitchIntensity - 0.1f);
            screenShakeAmount = Math.max(0, screenShakeAmount - 0.01f);
        }
    }
    
    /**
     * Renders a horizontal tear effect across the screen
     */
    private static void renderTearEffect(PoseStack poseStack, int width, int height) {
        // The horizontal shear is at most ±5% of the width, scaled down as intensity falls.
        float tearOffset = (RANDOM.m_188501_() - 0.5f) * 0.1f * width * glitchIntensity;
        // The strip is at most 10% of the screen height.
        int tearHeight = (int)(RANDOM.m_188501_() * height * 0.1f);
        // This keeps the strip fully on screen: tearY + tearHeight never exceeds height.
        int tearY = (int)(RANDOM.m_188501_() * (height - tearHeight));
        
        // Set the transparency effect only for rendering commands that need it
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172820_);
        
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        // Draw the displaced strip
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        // Only the top edge (tearY) is shifted by tearOffset. The strip is therefore sheared, not
        // moved. The v coordinate is y / height, so it lines up with the same rows of a
        // full-screen texture.
        bufferbuilder.m_252986_(matrix, 0.0f, tearY + tearHeight, 0)
                .m_7421_(0.0f, (float)(tearY + tearHeight) / height)
                .m_85950_(1f, 1f, 1f, glitchIntensity)
                .m_5752_();
        bufferbuilder.m_252986_(matrix, width, tearY + tearHeight, 0)
                .m_7421_(1.0f, (float)(tearY + tearHeight) / height)
                .m_85950_(1f, 1f, 1f, glitchIntensity)
                .m_5752_();
        bufferbuilder.m_252986_(matrix, width + tearOffset, tearY, 0)
                .m_7421_(1.0f, (float)tearY / height)
                .m_85950_(1f, 1f, 1f, glitchIntensity)
                .m_5752_();
        bufferbuilder.m_252986_(matrix, tearOffset, tearY, 0)
                .m_7421_(0.0f, (float)tearY / height)
                .m_85950_(1f, 1f, 1f, glitchIntensity)
                .m_5752_();
        
        // Closes and draws the batch now. This must happen before the blend and depth states below
        // are changed.
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        
        // Re-enable rendering states
        RenderSystem.disableBlend();
        // Every effect sets these states itself before drawing and sets them back the same way
        // afterwards.
        RenderSystem.enableDepthTest();
    }
    
    /**
     * Renders a color distortion effect by drawing a slightly offset colored overlay
     */
    private static void renderColorDistortion(PoseStack poseStack, int width, int height) {
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172820_);
        
        // Create random shift for red and blue channels
        float distortionX = (RANDOM.m_188501_() - 0.5f) * 0.05f * width * glitchIntensity;
        // The shift is within ±2.5% of the width and height, scaled by intensity.
        float distortionY = (RANDOM.m_188501_() - 0.5f) * 0.05f * height * glitchIntensity;
        
        // Draw red shifted channel
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        // Red and blue move in opposite directions, each at half the current intensity.
        drawDistortedQuad(bufferbuilder, matrix, width, height, distortionX, distortionY, 1.0f, 0.0f, 0.0f, glitchIntensity * 0.5f);
        // Each channel closes its own batch so the builder can begin again for the next one.
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        
        // Draw blue shifted channel
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        drawDistortedQuad(bufferbuilder, matrix, width, height, -distortionX, -distortionY, 0.0f, 0.0f, 1.0f, glitchIntensity * 0.5f);
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }
    
    /**
     * Renders a noise overlay effect
     */
    private static void renderNoiseOverlay(PoseStack poseStack, int width, int height) {
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172820_);
        // Texture slot 0 is set only here, just before the noise quad is drawn.
        RenderSystem.setShaderTexture(0, NOISE_TEXTURE);
        
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        // Animate the noise by changing UV coordinates
        float noiseScale = 1.0f + RANDOM.m_188501_() * 0.5f * glitchIntensity;
        // The u range runs from noiseOffset to noiseOffset + noiseScale, and v runs from 0 to
        // noiseScale. For example, offset 0.8 and scale 1.2 give u 0.8..2.0 and v 0..1.2.
        float noiseOffset = RANDOM.m_188501_() * 2.0f;
        
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        // The noise is drawn at 30% of the current intensity.
        bufferbuilder.m_252986_(matrix, 0.0f, height, 0).m_7421_(noiseOffset, noiseScale).m_85950_(1f, 1f, 1f, glitchIntensity * 0.3f).m_5752_();
        bufferbuilder.m_252986_(matrix, width, height, 0).m_7421_(noiseScale + noiseOffset, noiseScale).m_85950_(1f, 1f, 1f, glitchIntensity * 0.3f).m_5752_();
        bufferbuilder.m_252986_(matrix, width, 0.0f, 0).m_7421_(noiseScale + noiseOffset, 0.0f).m_85950_(1f, 1f, 1f, glitchIntensity * 0.3f).m_5752_();
        bufferbuilder.m_252986_(matrix, 0.0f, 0.0f, 0).m_7421_(noiseOffset, 0.0f).m_85950_(1f, 1f, 1f, glitchIntensity * 0.3f).m_5752_();
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }
    
    /**
     * Renders a chromatic aberration effect by separating RGB channels
     */
    private static void renderChromaticAberration(PoseStack poseStack, int width, int height) {
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172820_);
        
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        // Animate the chromatic channel offsets
        for (int i = 0; i < 3; i++) {
            // This is a damped random walk. Each frame adds up to ±0.005 × intensity, then
            // multiplies by 0.95. At intensity 0 the offsets decay, for example 0.04 becomes
            // 0.038.
            channelOffsets[i] += (RANDOM.m_188501_() - 0.5f) * 0.01f * glitchIntensity;
            channelOffsets[i] *= 0.95f; // Dampen movement
        }
        
        // Red channel
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        // The stored fraction is turned into pixels here. Vertical offset is always zero for this
        // effect.
        drawDistortedQuad(bufferbuilder, matrix, width, height, channelOffsets[0] * width, 0.0f, 1.0f, 0.0f, 0.0f, glitchIntensity * 0.5f);
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        
        // Green channel
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        drawDistortedQuad(bufferbuilder, matrix, width, height, channelOffsets[1] * width, 0.0f, 0.0f, 1.0f, 0.0f, glitchIntensity * 0.5f);
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        
        // Blue channel
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        drawDistortedQuad(bufferbuilder, matrix, width, height, channelOffsets[2] * width, 0.0f, 0.0f, 0.0f, 1.0f, glitchIntensity * 0.5f);
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }
    
    /**
     * Helper method to draw a quad with distortion and color
     */
    private static void drawDistortedQuad(BufferBuilder buffer, Matrix4f matrix, int width, int height, 
                                        float offsetX, float offsetY, float r, float g, float b, float a) {
        // Draws a full-screen quad moved by the offset. UVs stay 0..1 whatever the offset is.
        // Corner order is bottom-left, bottom-right, top-right, top-left.
        buffer.m_252986_(matrix, offsetX, height + offsetY, 0).m_7421_(0.0f, 1.0f).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, width + offsetX, height + offsetY, 0).m_7421_(1.0f, 1.0f).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, width + offsetX, offsetY, 0).m_7421_(1.0f, 0.0f).m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, offsetX, offsetY, 0).m_7421_(0.0f, 0.0f).m_85950_(r, g, b, a).m_5752_();
    }
}
