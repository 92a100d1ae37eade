/*
 * Mesa de truco (paulista e mineiro).
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;

public class TrucoFachada extends JogoFachada {

    private final Pontuacao pontuacao = new Pontuacao();

    public TrucoFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
        super(mesaId, cadeiraMesaType);
    }

    public Pontuacao getPontuacao() {
        return pontuacao;
    }

    public void setRespondeuChamada(boolean respondeuChamada) {
    }

    public boolean isChamouUltimaVez(CadeiraMesaType cadeira) {
        return false;
    }

    public boolean isCasalMaiorDupla() {
        return false;
    }

    public boolean isCasalPretoDupla() {
        return false;
    }

    public boolean isCasalMenorDupla() {
        return false;
    }

    public boolean isCasalVermelhoDupla() {
        return false;
    }

    public boolean isGanhouRodada(AndamentoRodadaTrucoType rodada) {
        return false;
    }

    public boolean isEmpatouRodada(AndamentoRodadaTrucoType rodada) {
        return false;
    }

    public boolean isZap() {
        return false;
    }

    public boolean isManilha() {
        return false;
    }

    public int quantidadeManilhas() {
        return 0;
    }

    public StatusChamadaTruco getStatusChamadaTruco() {
        return null;
    }

    public ChamadaTruco getChamadaTruco() {
        return new ChamadaTruco(this);
    }

    public DecisaoChamadaAutomaticoTruco getDecisaoChamadaAutomaticoTruco() {
        return new DecisaoChamadaAutomaticoTruco(this);
    }

    public DecisaoMaoOnzeAutomaticoTruco getDecisaoMaoOnzeAutomaticoTruco() {
        return new DecisaoMaoOnzeAutomaticoTruco(this);
    }

    public String respostaParceiroMaoOnze() {
        return "";
    }

    public void respondeuMaoOnze() {
    }

    @Override
    protected void iniciarMesa() {
    }

    @Override
    public void receber(ITransmissao transmissao) {
    }

    @Override
    public String mensagemFimPartida() {
        return "";
    }

    @Override
    public void gravarProcessamento() {
    }

    @Override
    public boolean isJogoAndamento() {
        return false;
    }

    @Override
    public boolean isVoceEstaParticipandoJogo() {
        return false;
    }
}
