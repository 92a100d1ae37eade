/*
 * Veste as caixas montadas em código (avisos e diálogos da mesa) com a folha de estilo do jogo.
 */
package recurso;

import javafx.scene.layout.Region;

public final class Estilo {

    private static final String FOLHA = Estilo.class.getResource("/recurso/jogo.css").toExternalForm();

    private Estilo() {
    }

    public static void vestirCaixa(Region caixa) {
        caixa.getStylesheets().add(FOLHA);
        caixa.getStyleClass().add("caixa");
    }
}
