/*
 * Seats three other players at cacheta table 4 through the test server, opens the client as an
 * automatic player in CADEIRA2, and plays one turn through the view. A deal is pushed into the
 * facade on the JavaFX thread. The scenario then checks that the hand is shown sorted, that
 * clicking the pile draws a card, and that clicking a card discards it and passes the turn.
 */
package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.ServidorTeste.de;
import static br.com.calrerix.jogos.ServidorTeste.esperarTela;
import static br.com.calrerix.jogos.ServidorTeste.naTela;
import static br.com.calrerix.jogos.ServidorTeste.procurar;
import static br.com.calrerix.jogos.cartas.view.MesaTrucoViewTest.clique;

import br.com.calrerix.jogos.ServidorTeste;
import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.DistribuirCartasForm;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;

import java.util.Map;

import javafx.event.Event;
import javafx.scene.layout.HBox;

import org.junit.jupiter.api.Test;

class MesaCachetaViewTest {

    @Test
    void mesaMostraAMaoOrdenadaCompraDoMonteEDescartaPeloTopico() throws Exception {
        ServidorTeste.iniciar();
        ServidorTeste.sentarOutros(JogoType.CACHETA, 4, CadeiraMesaType.CADEIRA1, CadeiraMesaType.CADEIRA3, CadeiraMesaType.CADEIRA4);
        ServidorTeste.abrirAplicacao(Map.of("Automatico", "S", "Jogo", "Cacheta", "Mesa", "4", "Cadeira", "2"));
        // The deal is only sent once all four chairs are taken, so the wait also requires a full
        // table.
        esperarTela(() -> Aplicacao.getInstancia().getMesaCachetaView() != null && JogoFachada.getInstancia().isMesaCompleta());
        CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();

        // CADEIRA1 deals, and the second group, which starts with KC, is the local hand.
        naTela(() -> { cacheta.receber(de(CadeiraMesaType.CADEIRA1, new DistribuirCartasForm("AO,AE,AC,2C,3C,4C,QP,KP,AP;"
                + "KC,5E,5C,6O,6E,7E,8O,8E,JC;2O,3O,4O,6C,7C,8C,9O,10O,JO;2E,3E,4E,6P,7P,8P,9E,10E,JE;QO;9P,QE"))); return null; });
        HBox mao = procurar("maoJogador");
        // The view builds the nine cards after the deal, so the count is polled rather than read.
        esperarTela(() -> mao.getChildren().size() == 9);
        // The first displayed card is a 6, not the dealt KC, which shows that the view reorders
        // the hand.
        esperarTela(() -> mao.getChildren().get(0).lookup(".carta-indice") != null
                && "6\n♦".equals(((javafx.scene.control.Label) mao.getChildren().get(0).lookup(".carta-indice")).getText()));

        // One click on the pile adds a tenth card to the hand.
        naTela(() -> { Event.fireEvent(procurar("monte"), clique()); return null; });
        esperarTela(() -> mao.getChildren().size() == 10);
        // Clicking the card at index 9 discards it. The turn moves to CADEIRA3, the chair after
        // the local one, and the hand is back to nine cards.
        naTela(() -> { Event.fireEvent(mao.getChildren().get(9), clique()); return null; });
        esperarTela(() -> cacheta.getAndamentoType() == AndamentoType.VEZ_CADEIRA3 && mao.getChildren().size() == 9);
    }
}
