/*
 * Exercises TrucoFachada only through receber, feeding it forms stamped with a sender chair by
 * ServidorTeste.de, the way a table would. Each scenario seats the local player with sentarNaMesa
 * and then deals a string of five semicolon-separated groups: the hands of CADEIRA1 to CADEIRA4 in
 * that order, then the turned card, or "-" in truco mineiro. Every call to mesa replaces the field
 * truco, so assertions always refer to the latest deal. The scenarios cover card strength, hand
 * winner rules, turn order, calls and raises, the hand of eleven and pair signals.
 */
package br.com.calrerix.jogos.cartas.truco;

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
import br.com.calrerix.jogos.cartas.form.AndamentoAnteriorForm;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.DistribuirCartasForm;
import br.com.calrerix.jogos.cartas.form.JogarCartaForm;
import br.com.calrerix.jogos.cartas.form.RespostaChamadaForm;
import br.com.calrerix.jogos.cartas.form.RespostaMaoOnzeForm;
import br.com.calrerix.jogos.cartas.form.SinalTrucoForm;
import br.com.calrerix.jogos.cartas.form.TipoChamadaForm;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;

import java.util.List;

import org.junit.jupiter.api.Test;

class TrucoFachadaTest {

    private TrucoFachada truco;

    /**
     * CADEIRA4 deals here, which is why the first turn of each scenario goes to CADEIRA1.
     */
    private void mesa(JogoType jogo, CadeiraMesaType eu, String cartas) {
        truco = sentarNaMesa(jogo, new TrucoFachada(1, eu));
        truco.receber(de(CADEIRA4, new DistribuirCartasForm(cartas)));
    }

    private void jogar(CadeiraMesaType cadeira, String carta, boolean escondida) {
        truco.receber(de(cadeira, new JogarCartaForm(carta, escondida)));
    }

    /**
     * Parses the card code and asks the facade for its rank. The rank depends on the current
     * deal's turned card and on the game type.
     */
    private int forca(String carta) {
        return truco.forca(Carta.ler(carta));
    }

    @Test
    void manilhasDoPaulistaVemDaViraEAsDoMineiroSaoFixas() {
        // The turned card QC makes the jacks the manilhas, ordered by suit O, E, C, P, and even
        // the lowest of them beats 3O.
        mesa(JogoType.TRUCO, CADEIRA1, "JO,JE,JC;JP,3O,KE;4O,5O,6O;4E,5E,6E;QC");
        assertTrue(forca("3O") < forca("JO") && forca("JO") < forca("JE") && forca("JE") < forca("JC") && forca("JC") < forca("JP"));
        // Plain cards ignore suit and keep a fixed scale: QO gives 4, KE gives 6 and AP gives 7.
        // JO minus 5 gives 5, the jack's plain slot, because the manilhas start at 10.
        assertEquals(List.of(4, 5, 6, 7), List.of(forca("QO"), forca("JO") - 5, forca("KE"), forca("AP")));

        mesa(JogoType.TRUCO, CADEIRA1, "4O,4E,4C;4P,3O,KE;5O,6O,7O;5E,6E,7E;3C");
        // With a 3 turned, the next rank wraps around to 4, which takes the lowest manilha value,
        // 10.
        assertEquals(10, forca("4O"), "depois do 3 a manilha volta ao 4");

        // Mineiro has no turned card. 4P, 7C, AE and 7O are fixed manilhas worth 13 down to 10, 3O
        // is the best plain card at 9, and 7E falls back to its plain value, 3.
        mesa(JogoType.TRUCO_MINEIRO, CADEIRA1, "4P,7C,AE;7O,3O,7E;5O,6O,QO;5E,6E,QE;-");
        assertEquals(List.of(13, 12, 11, 10, 9, 3), List.of(forca("4P"), forca("7C"), forca("AE"), forca("7O"), forca("3O"), forca("7E")));
        assertEquals(2, truco.getPontuacao().getPontos(), "a mão do mineiro vale 2");
    }

    @Test
    void vencedorDaMaoComEmpates() {
        // Each list entry is one round: 0 is a tie, and 1 or 2 is the pair that won it. A result
        // of 0 means the hand is still undecided and -1 means all three rounds tied, so a single
        // round never decides the hand.
        assertEquals(0, TrucoFachada.vencedorMao(List.of(1)));
        assertEquals(1, TrucoFachada.vencedorMao(List.of(1, 1)));
        // When the first two rounds are split, the third round decides.
        assertEquals(0, TrucoFachada.vencedorMao(List.of(1, 2)));
        assertEquals(2, TrucoFachada.vencedorMao(List.of(1, 2, 2)));
        assertEquals(1, TrucoFachada.vencedorMao(List.of(1, 2, 0)), "empate na terceira fica com quem fez a primeira");
        assertEquals(1, TrucoFachada.vencedorMao(List.of(1, 0)), "empate depois de rodada vencida fica com quem a venceu");
        assertEquals(2, TrucoFachada.vencedorMao(List.of(0, 2)), "primeira empatada vai para quem vence a segunda");
        // Two ties still leave a third round to play.
        assertEquals(0, TrucoFachada.vencedorMao(List.of(0, 0)));
        assertEquals(-1, TrucoFachada.vencedorMao(List.of(0, 0, 0)));
    }

    @Test
    void rodadasVezCartaEscondidaEPontosDaMao() {
        // The turned card is KE, and the hands are chosen so that the 3s and the 5s settle each
        // round.
        mesa(JogoType.TRUCO, CADEIRA1, "3O,4E,5E;4O,5O,6O;2O,4C,5C;4P,5P,6P;KE");
        assertEquals(AndamentoType.VEZ_CADEIRA1, truco.getAndamentoType(), "quem está depois de quem deu começa");

        // A play out of turn is dropped, and the hand keeps all three cards.
        jogar(CADEIRA2, "4O", false);
        assertEquals(3, truco.getMao(CADEIRA2).size(), "fora da vez não joga");

        // The hide request is ignored in the first round, and the card still counts face up.
        jogar(CADEIRA1, "3O", true);
        assertFalse(truco.isEscondida(CADEIRA1), "na primeira rodada não se esconde");
        jogar(CADEIRA2, "4O", false);
        jogar(CADEIRA3, "2O", false);
        jogar(CADEIRA4, "4P", false);
        // 3O is the strongest card of the round, and isGanhouRodada answers for the local player's
        // pair.
        assertTrue(truco.isGanhouRodada(AndamentoRodadaTrucoType.PRIMEIRA));
        assertEquals(AndamentoType.VEZ_CADEIRA1, truco.getAndamentoType(), "quem fez a maior começa a rodada");

        // o 4 de espadas escondido perde para qualquer carta
        jogar(CADEIRA1, "4E", true);
        jogar(CADEIRA2, "5O", false);
        jogar(CADEIRA3, "4C", false);
        jogar(CADEIRA4, "5P", false);
        // The hidden 4E counts for nothing, and the round does not go to the local pair. CADEIRA2
        // opens the third round.
        assertFalse(truco.isGanhouRodada(AndamentoRodadaTrucoType.SEGUNDA));
        assertEquals(AndamentoType.VEZ_CADEIRA2, truco.getAndamentoType());

        jogar(CADEIRA2, "6O", false);
        jogar(CADEIRA3, "5C", false);
        jogar(CADEIRA4, "6P", false);
        jogar(CADEIRA1, "5E", false);
        // Pair 2 takes the second and third rounds, so the hand goes to them at its base value of
        // 1, and the table waits for the next deal.
        assertEquals(1, truco.pontosDupla(2));
        assertEquals(AndamentoType.AGUARDAR_JOGADORES, truco.getAndamentoType());
        assertEquals(CADEIRA1, truco.getDistribuidor(), "quem dá as cartas anda uma cadeira");
    }

    @Test
    void partidaAcabaNosDozeEComecaDeNovo() {
        // Both pairs are set to 11 before the deal, and the dealer is again CADEIRA4.
        truco = sentarNaMesa(JogoType.TRUCO, new TrucoFachada(1, CADEIRA1));
        truco.getPontuacao().setPontosDupla13(11);
        truco.getPontuacao().setPontosDupla24(11);
        truco.receber(de(CADEIRA4, new DistribuirCartasForm("3O,3E,3C;4O,5O,6O;2O,2E,2C;4P,5P,6P;KE")));
        assertEquals(AndamentoType.VEZ_CADEIRA1, truco.getAndamentoType(), "onze a onze joga-se sem decidir");
        // Pair 1 (chairs 1 and 3) wins the first two rounds with its 3s. That ends the hand and
        // lifts their score from 11 to 12.
        for (String[] rodada : new String[][] { { "3O", "4O", "2O", "4P" }, { "3E", "5O", "2E", "5P" } }) {
            jogar(CADEIRA1, rodada[0], false);
            jogar(CADEIRA2, rodada[1], false);
            jogar(CADEIRA3, rodada[2], false);
            jogar(CADEIRA4, rodada[3], false);
        }
        // Twelve points end the match. The message is worded for the local player, who sits in
        // pair 1.
        assertEquals(AndamentoType.FINALIZAR_PARTIDA, truco.getAndamentoType());
        assertEquals("Fim da partida!\nVocê e seu parceiro venceram por 12 a 11.", truco.mensagemFimPartida());

        // Recording the finished match resets both scores to 0 and goes back to waiting for a
        // deal.
        truco.gravarProcessamento();
        assertEquals(AndamentoType.AGUARDAR_JOGADORES, truco.getAndamentoType());
        assertEquals(0, truco.pontosDupla(1) + truco.pontosDupla(2));
    }

    @Test
    void chamadaAceitaPorUmDaDuplaECorridaPelosDois() {
        // The local player sits at CADEIRA2, in pair 2, so a truco from CADEIRA1 must be answered
        // on this side.
        mesa(JogoType.TRUCO, CADEIRA2, "3O,4E,5E;4O,5O,6O;2O,4C,5C;4P,5P,6P;KE");
        chamar(CADEIRA1, AcaoTrucoType.TRUCO);
        assertTrue(truco.isResponderChamada());
        assertEquals(AcaoTrucoType.TRUCO, truco.getStatusChamadaTruco().responder());

        // CADEIRA4 is the local player's partner, so its answer is kept and reported as a message.
        truco.receber(de(CADEIRA4, new TipoChamadaForm(AcaoTrucoType.ACEITO, CADEIRA4)));
        assertEquals("Seu parceiro aceitou.", truco.getStatusChamadaTruco().respostaParceiro());
        // CADEIRA3 is in the pair that called, so its answer is ignored and the state does not
        // move.
        truco.receber(de(CADEIRA3, new TipoChamadaForm(AcaoTrucoType.CORRE, CADEIRA3)));
        assertEquals(AndamentoType.RESPONDER_CHAMADA_ACAO, truco.getAndamentoType(), "a dupla que chamou não responde");
        // One acceptance in the pair outweighs the other member running. The hand goes on at the
        // truco value of 3, back to the state saved by chamar.
        truco.receber(de(CADEIRA2, new TipoChamadaForm(AcaoTrucoType.CORRE, CADEIRA2)));
        assertEquals(3, truco.getPontuacao().getPontos());
        assertEquals(AndamentoType.VEZ_CADEIRA1, truco.getAndamentoType(), "o jogo volta de onde parou");
        assertTrue(truco.isChamouUltimaVez(CADEIRA3), "quem chamou não aumenta a própria chamada");

        // seis pedido pela dupla 2 e corrido pela dupla 1: a mão vai para a dupla 2 valendo 3
        jogar(CADEIRA1, "3O", false);
        chamar(CADEIRA2, AcaoTrucoType.SEIS);
        truco.receber(de(CADEIRA1, new TipoChamadaForm(AcaoTrucoType.CORRE, CADEIRA1)));
        truco.receber(de(CADEIRA3, new TipoChamadaForm(AcaoTrucoType.CORRE, CADEIRA3)));
        // The accepted truco had already set the value to 3, so running from the raise gives pair
        // 2 those 3 points and ends the hand.
        assertEquals(3, truco.pontosDupla(2));
        assertEquals(AndamentoType.AGUARDAR_JOGADORES, truco.getAndamentoType());
    }

    @Test
    void aumentoAceitaAChamadaAnteriorNoValorDoMineiro() {
        // A mineiro hand is worth 2 before any call, as the first test shows.
        mesa(JogoType.TRUCO_MINEIRO, CADEIRA1, "3O,4E,5E;4O,5O,6O;2O,4C,5C;4P,5P,6P;-");
        chamar(CADEIRA1, AcaoTrucoType.TRUCO);
        // Answering with a raise counts as accepting the truco. The value goes from 2 to 4, and
        // the raise goes back to pair 1 to answer.
        truco.receber(de(CADEIRA2, new TipoChamadaForm(AcaoTrucoType.SEIS, CADEIRA2)));
        assertEquals(4, truco.getPontuacao().getPontos());
        assertTrue(truco.isResponderChamada(), "o aumento volta para a dupla que chamou");
        assertEquals(AcaoTrucoType.SEIS, truco.getStatusChamadaTruco().responder());

        // The same rule holds one level up: NOVE accepts SEIS. CADEIRA2 then accepts NOVE for pair
        // 2, so CADEIRA4 running changes nothing and the value reaches 10.
        truco.receber(de(CADEIRA3, new TipoChamadaForm(AcaoTrucoType.NOVE, CADEIRA3)));
        truco.receber(de(CADEIRA2, new TipoChamadaForm(AcaoTrucoType.ACEITO, CADEIRA2)));
        truco.receber(de(CADEIRA4, new TipoChamadaForm(AcaoTrucoType.CORRE, CADEIRA4)));
        assertEquals(10, truco.getPontuacao().getPontos());
    }

    @Test
    void casaisContamAsManilhasDaMaoEOsSinaisDoParceiro() {
        // QC is turned again, so the local hand holds JP and JO, two manilhas, with JP the top
        // one.
        mesa(JogoType.TRUCO, CADEIRA1, "JP,JO,4E;JC,JE,4O;5O,6O,7O;5E,6E,7E;QC");
        assertTrue(truco.isZap());
        assertEquals(2, truco.quantidadeManilhas());
        // With no information from the partner, the pair is not credited with the higher pair of
        // manilhas.
        assertFalse(truco.isCasalMaiorDupla());

        truco.receber(de(CADEIRA2, new SinalTrucoForm(SinalTrucoType.ESCORPETA)));
        assertFalse(truco.isCasalMaiorDupla(), "sinal de oponente não conta");
        // The partner's signal adds to the local manilhas, and the automatic decision then wants
        // to open a new call.
        truco.receber(de(CADEIRA3, new SinalTrucoForm(SinalTrucoType.ESCORPETA)));
        assertTrue(truco.isCasalMaiorDupla());
        assertTrue(truco.isCasalVermelhoDupla());
        assertFalse(truco.isCasalPretoDupla());
        assertTrue(truco.getDecisaoChamadaAutomaticoTruco().isNovaChamada());
    }

    @Test
    void maoDeOnzeSemTrucoJogaValendoTresOuCorreDandoUm() {
        // The local player sits at CADEIRA3, in pair 1 with 11 points, so this deal is a hand of
        // eleven that must be decided before play.
        truco = sentarNaMesa(JogoType.TRUCO, new TrucoFachada(1, CADEIRA3));
        truco.getPontuacao().setPontosDupla13(11);
        truco.receber(de(CADEIRA4, new DistribuirCartasForm("3O,4E,5E;4O,5O,6O;2O,4C,5C;4P,5P,6P;KE")));
        assertTrue(truco.isResponderMaoOnze());
        truco.receber(de(CADEIRA1, new RespostaMaoOnzeForm(false)));
        assertEquals("Seu parceiro quer correr.", truco.respostaParceiroMaoOnze());
        // Both members decline, so the opponents get 1 point and pair 1 stays at 11.
        truco.receber(de(CADEIRA3, new RespostaMaoOnzeForm(false)));
        assertEquals(1, truco.pontosDupla(2));
        assertEquals(11, truco.pontosDupla(1));

        // The dealer has moved on to CADEIRA1, which sends the next deal.
        truco.receber(de(CADEIRA1, new DistribuirCartasForm("3O,4E,5E;4O,5O,6O;2O,4C,5C;4P,5P,6P;KE")));
        truco.receber(de(CADEIRA1, new RespostaMaoOnzeForm(false)));
        // One member accepting is enough. The hand is played at 3, and CADEIRA2, the chair after
        // the dealer, starts.
        truco.receber(de(CADEIRA3, new RespostaMaoOnzeForm(true)));
        assertEquals(3, truco.getPontuacao().getPontos());
        assertEquals(AndamentoType.VEZ_CADEIRA2, truco.getAndamentoType());
        jogar(CADEIRA2, "4O", false);
        assertFalse(truco.isPodeChamar(), "na mão de onze não se pede truco");
    }

    /**
     * Sends the call, then the state that was current before the call, then the switch to
     * answering. getAndamentoType must be read before the switch; read afterwards it would give
     * RESPONDER_CHAMADA_ACAO instead of the turn that play resumes from, as asserted in the
     * calling scenario.
     */
    private void chamar(CadeiraMesaType cadeira, AcaoTrucoType acao) {
        RespostaChamadaForm chamada = new RespostaChamadaForm();
        chamada.setAcao(acao);
        chamada.setPosicao(cadeira);
        truco.receber(de(cadeira, chamada));
        truco.receber(de(cadeira, new AndamentoAnteriorForm(truco.getAndamentoType())));
        truco.receber(de(cadeira, new AndamentoForm(AndamentoType.RESPONDER_CHAMADA_ACAO)));
    }
}
