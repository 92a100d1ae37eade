/*
 * Abre um endereço no navegador do sistema, pelo Desktop do AWT ou, sem ele, pelo xdg-open.
 */
package br.com.calrerix.lib.util;

import java.awt.Desktop;
import java.net.URI;

public final class NavegadorWeb {

    private NavegadorWeb() {
    }

    public static void abrirPagina(String endereco) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(endereco));
            } else {
                new ProcessBuilder("xdg-open", endereco).start();
            }
        } catch (Exception ex) {
            Log.gerar(ex);
        }
    }
}
