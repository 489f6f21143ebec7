// Stand-in for the host: collects the vertices of one draw, positions already through the pose.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    /**
     * One array a vertex: x, y, z, u, v.
     */
    private final List<float[]> vertices = new ArrayList<>();

    public BufferBuilder addVertex(Matrix4f pose, float x, float y, float z) {
        Vector3f position = pose.transformPosition(x, y, z, new Vector3f());
        vertices.add(new float[] {position.x, position.y, position.z, 0, 0});
        return this;
    }

    public BufferBuilder setUv(float u, float v) {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    public MeshData buildOrThrow() {
        if (vertices.isEmpty()) throw new IllegalStateException("BufferBuilder was empty");
        return new MeshData(vertices);
    }
}
