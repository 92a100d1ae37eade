/*
 * Turns a photo into a round portrait. It takes the top-left square of side min(width, height) and
 * scales each pixel's alpha by how far the pixel's centre lies inside the inscribed circle, which
 * gives a soft edge about one pixel wide. A null image, or one without a pixel reader, is returned
 * as is.
 */
package br.com.calrerix.jogos.cartas.util;

import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;
import javafx.scene.image.WritableImage;

public final class Retrato {

    private Retrato() {}

    public static Image arredondar(Image foto) {
        if (isIlegivel(foto)) {
            return foto;
        }
        int lado = (int) Math.min(foto.getWidth(), foto.getHeight());
        WritableImage retrato = new WritableImage(lado, lado);
        PixelReader leitor = foto.getPixelReader();
        for (int y = 0; y < lado; y++) {
            for (int x = 0; x < lado; x++) {
                retrato.getPixelWriter().setArgb(x, y,
                        recortar(leitor.getArgb(x, y), calcularCobertura(x, y, lado)));
            }
        }
        return retrato;
    }

    private static boolean isIlegivel(Image foto) {
        return foto == null || foto.getPixelReader() == null;
    }

    private static double calcularCobertura(int x, int y, int lado) {
        double raio = lado / 2.0;
        // With lado 100 and raio 50, pixel (99,50) has its centre about 49.5 from the middle, so
        // coverage is about 0.5; pixel (0,0) gets 0, and inner pixels get 1.
        double distancia = Math.hypot(x + 0.5 - raio, y + 0.5 - raio);
        return Math.clamp(raio - distancia, 0.0, 1.0);
    }

    private static int recortar(int argb, double cobertura) {
        int opacidade = (int) ((argb >>> 24) * cobertura);
        // Only alpha is scaled; the red, green and blue bits are kept as read.
        return (opacidade << 24) | (argb & 0x00FFFFFF);
    }
}
