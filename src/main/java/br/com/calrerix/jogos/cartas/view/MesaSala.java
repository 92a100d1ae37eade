/*
 * Draws one lobby table as a fixed 180×176 pane: a felt rectangle in the middle showing the table
 * number, with four clickable seats around it. The seats are created once in the constructor and
 * kept in a map by seat type, so later calls to numerar and preencher update the same nodes.
 * Clicking a seat passes only its seat type to the callback the caller supplied.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

public class MesaSala extends Pane {

    private static final double LARGURA = 180;
    private static final double ALTURA = 176;
    private static final double DIREITA = 104;
    private static final double BAIXO = 96;
    private final Label numero = new Label();
    private final Map<CadeiraMesaType, CadeiraSala> cadeiras = new EnumMap<>(CadeiraMesaType.class);

    public MesaSala(Consumer<CadeiraMesaType> aoEscolherCadeira) {
        numero.getStyleClass().add("mesa-numero");
        StackPane feltro = new StackPane(numero);
        feltro.getStyleClass().add("feltro");
        feltro.setPrefSize(124, 112);
        feltro.relocate(28, 22);
        getChildren().add(feltro);
        setMinSize(LARGURA, ALTURA);
        setPrefSize(LARGURA, ALTURA);
        // Seat layout: CADEIRA4 top-left, CADEIRA3 top-right, CADEIRA1 bottom-left, CADEIRA2
        // bottom-right, so a seat moved to (104, 96) sits in the lower-right part of the table.
        adicionarCadeira(CadeiraMesaType.CADEIRA4, aoEscolherCadeira).relocate(0, 0);
        adicionarCadeira(CadeiraMesaType.CADEIRA3, aoEscolherCadeira).relocate(DIREITA, 0);
        adicionarCadeira(CadeiraMesaType.CADEIRA1, aoEscolherCadeira).relocate(0, BAIXO);
        adicionarCadeira(CadeiraMesaType.CADEIRA2, aoEscolherCadeira).relocate(DIREITA, BAIXO);
    }

    public void numerar(String texto) {
        numero.setText(texto);
    }

    public void preencher(CadeiraMesaType cadeira, String apelido, SexoType sexo) {
        // An empty nickname frees the seat, and any other text occupies it with the avatar looked
        // up for that nickname and sex; a null nickname would throw here.
        if (apelido.isEmpty()) {
            cadeiras.get(cadeira).liberar();
            return;
        }
        cadeiras.get(cadeira).ocupar(apelido, ImagemFx.getInstancia().getAvatar(apelido, sexo));
    }

    private CadeiraSala adicionarCadeira(CadeiraMesaType tipo, Consumer<CadeiraMesaType> aoEscolherCadeira) {
        CadeiraSala cadeira = new CadeiraSala();
        // The lambda captures tipo, so each seat reports its own type, and the click event itself
        // is not passed on.
        cadeira.setOnMouseClicked(evento -> aoEscolherCadeira.accept(tipo));
        cadeiras.put(tipo, cadeira);
        getChildren().add(cadeira);
        return cadeira;
    }
}
