/*
 * Tests the cacheta rules on CachetaFachada without a server: isBatida is checked on hand strings,
 * and the turn tests build a table with sentarNaMesa and feed it forms through receber, each
 * stamped by de with its sending chair. DISTRIBUICAO lists four nine-card hands separated by ";",
 * then the top of the discard pile and then the stock.
 */
package br.com.calrerix.jogos.cartas.cacheta;

import static br.com.calrerix.jogos.ServidorTeste.de;
import static br.com.calrerix.jogos.ServidorTeste.sentarNaMesa;
import static br.com.calrerix.jogos.cartas.type.CadeiraMesaType.CADEIRA1;
import static br.com.calrerix.jogos.cartas.type.CadeiraMesaType.CADEIRA2;
import static br.com.calrerix.jogos.cartas.type.CadeiraMesaType.CADEIRA3;
import static br.com.calrerix.jogos.cartas.type.CadeiraMesaType.CADEIRA4;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.fachada.Carta;
import br.com.calrerix.jogos.cartas.form.ComprarCartaForm;
import br.com.calrerix.jogos.cartas.form.DistribuirCartasForm;
import br.com.calrerix.jogos.cartas.form.JogarCartaForm;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.JogoType;

import org.junit.jupiter.api.Test;

class CachetaFachadaTest {

    /**
     * A cadeira 1 já tem três jogos; o lixo começa com a dama de ouros e o monte tem uma carta só.
     */
    private static final String DISTRIBUICAO = "AO,AE,AC,2C,3C,4C,QP,KP,AP;5O,5E,5C,6O,6E,7E,8O,8E,JC;"
            + "2O,3O,4O,6C,7C,8C,9O,10O,JO;2E,3E,4E,6P,7P,8P,9E,10E,JE;QO;9P";

    /**
     * Each turn test sets this with sentarNaMesa; comprar and descartar send their forms to it.
     */
    private CachetaFachada cacheta;

    private boolean batida(String cartas) {
        return CachetaFachada.isBatida(Carta.lerLista(cartas));
    }

    @Test
    void jogosDeTresComTrincasESequenciasDoAsNasDuasPontas() {
        // Ace, trinca of aces, clubs run 2-3-4, and spades Q-K-A, so the ace closes a run at the
        // top as well as at the bottom.
        assertTrue(batida("AO,AE,AC,2C,3C,4C,QP,KP,AP"));
        assertTrue(batida("7O,7E,7C,7P,8P,9P,JO,QO,KO"));
        assertFalse(batida("AO,AE,AC,2C,3C,4C,KP,AP,2P"), "o ás não liga o rei ao 2");
        assertFalse(batida("AO,AO,AC,2C,3C,4C,QP,KP,AP"), "trinca precisa de três naipes");
        assertFalse(batida("AO,AE,AC,2C,3C,5C,QP,KP,AP"), "sequência com buraco");
        assertFalse(batida("AO,AE,AC,2C,3E,4C,QP,KP,AP"), "sequência de naipes misturados");
    }

    @Test
    void naVezCompraEDescartaNessaOrdemEQuemBateTiraUmPontoDosOutros() {
        // This client sits in chair 2; with chair 1 dealing, the assertion expects chair 2 to play
        // first.
        cacheta = sentarNaMesa(JogoType.CACHETA, new CachetaFachada(1, CADEIRA2));
        cacheta.receber(de(CADEIRA1, new DistribuirCartasForm(DISTRIBUICAO)));
        assertEquals(AndamentoType.VEZ_CADEIRA2, cacheta.getAndamentoType());
        assertEquals(Carta.ler("QO"), cacheta.getTopoLixo());

        descartar(CADEIRA2, "JC");
        assertEquals(9, cacheta.getMao(CADEIRA2).size(), "não descarta antes de comprar");
        // Chair 3 is not on turn, so its purchase is ignored.
        comprar(CADEIRA3, CartaCachetaJogadorType.MONTE);
        assertEquals(9, cacheta.getMao(CADEIRA3).size(), "fora da vez não compra");

        comprar(CADEIRA2, CartaCachetaJogadorType.LIXO);
        assertEquals(10, cacheta.getMao(CADEIRA2).size());
        comprar(CADEIRA2, CartaCachetaJogadorType.MONTE);
        assertEquals(10, cacheta.getMao(CADEIRA2).size(), "compra uma só");
        descartar(CADEIRA2, "QO");
        assertEquals(AndamentoType.VEZ_CADEIRA3, cacheta.getAndamentoType());

        // Chair 3 takes the only stock card, 9P, and discards JO, leaving the discard pile as QO
        // under JO.
        comprar(CADEIRA3, CartaCachetaJogadorType.MONTE);
        descartar(CADEIRA3, "JO");
        comprar(CADEIRA4, CartaCachetaJogadorType.MONTE);
        // With the stock empty, chair 4's purchase turns the pile minus its top into the stock,
        // which is just QO, so QO ends in chair 4's hand and JO stays on top.
        assertTrue(cacheta.getMao(CADEIRA4).contains(Carta.ler("QO")), "acabado o monte, o lixo sem a carta de cima volta para ele");
        assertEquals(Carta.ler("JO"), cacheta.getTopoLixo());
        descartar(CADEIRA4, "JE");

        // a cadeira 1 compra do lixo e descarta o valete: bateu
        comprar(CADEIRA1, CartaCachetaJogadorType.LIXO);
        // Chair 1's original nine cards already form three games, so discarding the JE it took
        // leaves a winning hand.
        descartar(CADEIRA1, "JE");
        assertEquals(AndamentoType.AGUARDAR_JOGADORES, cacheta.getAndamentoType());
        // The winner keeps 10 and each other chair drops from 10 to 9; the deal passes from chair
        // 1 to chair 2.
        assertEquals(10, cacheta.getPontos(CADEIRA1));
        assertEquals(9, cacheta.getPontos(CADEIRA2));
        assertEquals(CADEIRA2, cacheta.getDistribuidor());
    }

    @Test
    void partidaAcabaQuandoAlguemChegaAZero() {
        cacheta = sentarNaMesa(JogoType.CACHETA, new CachetaFachada(1, CADEIRA1));
        for (int mao = 0; mao < 10; mao++) {
            // Replacing the stock with JE lets chair 1, first to play after dealer chair 4, buy
            // and discard it at once; ten such hands take the other chairs from 10 down to 0.
            cacheta.receber(de(CADEIRA4, new DistribuirCartasForm(DISTRIBUICAO.replace(";QO;9P", ";QO;JE"))));
            comprar(CADEIRA1, CartaCachetaJogadorType.MONTE);
            descartar(CADEIRA1, "JE");
        }
        assertEquals(AndamentoType.FINALIZAR_PARTIDA, cacheta.getAndamentoType());
        assertEquals(0, cacheta.getPontos(CADEIRA3));
        assertEquals("Fim da partida!\nVocê venceu com 10 pontos.", cacheta.mensagemFimPartida());
    }

    private void comprar(CadeiraMesaType cadeira, CartaCachetaJogadorType origem) {
        // Both helpers wrap the form with de so receber sees which chair sent it.
        cacheta.receber(de(cadeira, new ComprarCartaForm(origem)));
    }

    private void descartar(CadeiraMesaType cadeira, String carta) {
        cacheta.receber(de(cadeira, new JogarCartaForm(carta, false)));
    }
}
