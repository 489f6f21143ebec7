// Stand-in for the host: the built vertices of one draw, each x, y, z, u, v.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(List<float[]> vertices) {
}
