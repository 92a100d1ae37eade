/*
 * Tamanho da tela principal; o valor informado volta quando a tela ainda não é conhecida.
 */
package br.com.calrerix.lib.ambiente;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

public final class ResolucaoVideo {

    private ResolucaoVideo() {
    }

    public static float largura(float padrao) {
        Rectangle2D tela = consultarTela();
        return tela == null ? padrao : (float) tela.getWidth();
    }

    public static float altura(float padrao) {
        Rectangle2D tela = consultarTela();
        return tela == null ? padrao : (float) tela.getHeight();
    }

    private static Rectangle2D consultarTela() {
        try {
            return Screen.getPrimary().getBounds();
        } catch (RuntimeException ex) {
            // sem o toolkit gráfico iniciado não há tela
            return null;
        }
    }
}
