/*
 * Mesa de cacheta.
 */
package br.com.calrerix.jogos.cartas.cacheta;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;

public class CachetaFachada extends JogoFachada {

    public CachetaFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
        super(mesaId, cadeiraMesaType);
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
