/*
 * Tela da mesa de cacheta: os pontos de cada jogador, o monte e o lixo (um clique compra de um
 * deles na sua vez) e a mão ordenada do jogador (um clique descarta, depois de comprar).
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.Carta;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.ui.Eventos;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

/**
 * Casts the shared JogoFachada and its singleton to CachetaFachada everywhere, so it only works
 * while the loaded game is a cacheta game.
 */
public class MesaCachetaView extends MesaView {

    @FXML
    private StackPane monte;
    @FXML
    private StackPane lixo;

    private final Eventos eventos = new Eventos();
    /**
     * Signature of what was last drawn. It starts empty and each new signature ends with the stock
     * count, so the first update always draws.
     */
    private String desenhado = "";

    @Override
    protected void atualizarMesa(JogoFachada jogo) {
        CachetaFachada cacheta = (CachetaFachada) jogo;
        lblPlacar.setText("Monte: " + cacheta.getQuantidadeMonte() + " cartas");
        // On someone else's turn the game's own notice shows. On this player's turn the hint
        // follows isComprou: buy first, then discard.
        lblAviso.setText(!cacheta.isVezDe(jogo.getCadeiraMesaType()) ? cacheta.getAviso()
                : cacheta.isComprou() ? "Descarte uma carta." : "Compre do monte ou do lixo.");
        // The hand's text, the discard top and the stock count form a signature. The piles and the
        // hand are rebuilt only when one of these changes, not on every tick, so the card nodes
        // and their hover handlers survive between ticks.
        String desenho = cacheta.getMao(jogo.getCadeiraMesaType()) + "" + cacheta.getTopoLixo() + cacheta.getQuantidadeMonte();
        if (desenho.equals(desenhado)) {
            return;
        }
        desenhado = desenho;
        // One card back stands for the whole stock, and an empty stock shows nothing. Likewise a
        // null discard top leaves the pile empty.
        monte.getChildren().setAll(cacheta.getQuantidadeMonte() == 0 ? List.of() : List.of(CartaFx.desenharVerso()));
        lixo.getChildren().setAll(cacheta.getTopoLixo() == null ? List.of() : List.of(CartaFx.desenhar(cacheta.getTopoLixo())));
        maoJogador.getChildren().clear();
        for (Carta carta : cacheta.getMao(jogo.getCadeiraMesaType())) {
            StackPane desenhoCarta = CartaFx.desenhar(carta);
            // Each card node captures its own Carta, so a click hands exactly that card to
            // descartar.
            desenhoCarta.setOnMouseClicked(evento -> cacheta.descartar(carta));
            desenhoCarta.setOnMouseEntered(eventos.getOnMouseEnter());
            desenhoCarta.setOnMouseExited(eventos.getOnMouseExit());
            maoJogador.getChildren().add(desenhoCarta);
        }
    }

    @Override
    protected String descreverAssento(CadeiraMesaType cadeira) {
        // Reads the points from the singleton facade. For example, 12 points shows as " (12)"
        // after the nickname.
        return " (" + ((CachetaFachada) JogoFachada.getInstancia()).getPontos(cadeira) + ")";
    }

    /**
     * Clicking the stock or the discard pile asks the facade to buy from that source. The event
     * itself is not used.
     */
    public void onMouseClickedMonte(MouseEvent mouseEvent) {
        ((CachetaFachada) JogoFachada.getInstancia()).comprar(CartaCachetaJogadorType.MONTE);
    }

    public void onMouseClickedLixo(MouseEvent mouseEvent) {
        ((CachetaFachada) JogoFachada.getInstancia()).comprar(CartaCachetaJogadorType.LIXO);
    }

    @Override
    protected void mostrarAjuda() {
        AjudaCachetaView.getInstancia().mostrar(anchorpane);
    }
}
